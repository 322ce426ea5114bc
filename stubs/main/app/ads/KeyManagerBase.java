// Stand-in for Tink's KeyTypeManager: the key class and its primitive factories.
package app.ads;

import java.security.GeneralSecurityException;

import keys.KeyFactoryBase;

public abstract class KeyManagerBase {
    public final Class<?> keyClass;
    public final PrimitiveFactory[] factories;

    /**
     * Keeps the factories unchecked, whereas Tink's KeyTypeManager throws when two factories share
     * a primitive class.
     */
    public KeyManagerBase(Class<?> keyClass, PrimitiveFactory[] factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    public abstract int keyMaterialType();

    public abstract KeyFactoryBase keyFactory();

    public abstract String getKeyType();

    public abstract MessageData parseKey(ByteChunk bytes);

    public abstract void validate(MessageData message) throws GeneralSecurityException;
}
