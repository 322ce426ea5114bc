// Stand-in for Tink's wrapped primitive over a primitive set.
package app.ads;

public class WrappedCipher implements CipherPrimitive {
    public final PrimitiveSetData primitives;

    public WrappedCipher(PrimitiveSetData primitives) {
        this.primitives = primitives;
    }
}
