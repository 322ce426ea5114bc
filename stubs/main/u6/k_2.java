// Stand-in for Play Services app-set-ID client (obfuscated name): b is the source it retries through.
package u6;

public class k_2 {
    public final j_2 b;

    public k_2(j_2 source) {
        this.b = source;
    }
}
