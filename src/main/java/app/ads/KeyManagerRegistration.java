/*
 * Wrapper spec for CipherPrimitive that wraps a primitive set in a WrappedCipher. The input and
 * output primitive classes are the same. The static block only obtains a logger.
 */
package app.ads;

import java.util.logging.Logger;

public final class KeyManagerRegistration implements WrapperSpec {
    static {
        Logger.getLogger(KeyManagerRegistration.class.getName());
    }

    @Override
    public final Object wrap(PrimitiveSetData primitives) {
        return new WrappedCipher(primitives);
    }
    
    @Override
    public final Class<CipherPrimitive> getPrimitiveClass() {
        return CipherPrimitive.class;
    }
    
    @Override
    public final Class<CipherPrimitive> getInputPrimitiveClass() {
        return CipherPrimitive.class;
    }
}
