// Stand-in for Firebase components' constant factory (obfuscated name): every call gives the same value.
package b9;

public class b_2 implements g_2 {
    private final Object value;

    public b_2(Object value) {
        this.value = value;
    }

    @Override
    public Object a(e_2 container) {
        return value;
    }
}
