// Stand-in for Firebase components' Dependency (obfuscated name): the type, whether required (1) and whether direct (0).
package b9;

public class n_2 {
    public final Class<?> type;
    public final int type2;
    public final int injection;

    public n_2(Class<?> type, int required, int injection) {
        this.type = type;
        this.type2 = required;
        this.injection = injection;
    }
}
