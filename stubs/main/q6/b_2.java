// Stand-in for Play Services' ObjectWrapper (obfuscated name).
package q6;

public class b_2<T> {
    public final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
