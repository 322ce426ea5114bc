/*
 * Base for factories that turn a key of type KeyT into a primitive of type PrimitiveT, keeping the
 * class of the primitive they produce.
 */
package app.ads;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory<PrimitiveT, KeyT> {
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveFactory(Class<PrimitiveT> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public abstract PrimitiveT create(KeyT key) throws GeneralSecurityException;
}
