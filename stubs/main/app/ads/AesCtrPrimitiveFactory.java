// Stand-in for Tink's AesCtrKeyManager primitive factory: a checked key becomes the cipher's key material.
package app.ads;

import java.security.GeneralSecurityException;

public class AesCtrPrimitiveFactory extends PrimitiveFactory<IvCipher, AesCtrKeyData> {
    public AesCtrPrimitiveFactory(Class<IvCipher> primitiveClass) {
        super(primitiveClass);
    }

    @Override
    public IvCipher create(AesCtrKeyData key) throws GeneralSecurityException {
        AesCtrKeyManager.validateKey(key);
        final AesCtrKeyData checked = key;
        // Unlike Tink's AES-CTR cipher, this encrypts nothing and only describes the checked key.
        return new IvCipher() {
            @Override
            public String toString() {
                return "AES-CTR key, IV size " + checked.getParams().getIvSize();
            }
        };
    }
}
