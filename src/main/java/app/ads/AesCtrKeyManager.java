/*
 * Key manager for AES-CTR keys under the Tink AesCtrKey type URL. It parses key bytes into
 * AesCtrKeyData, validates the version, the key size and the IV size, and supplies a key factory
 * and a primitive factory that produces IvCipher.
 */
package app.ads;

import keys.KeyFactoryBase;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyManagerBase {
  public AesCtrKeyManager() {
    super(AesCtrKeyData.class, new PrimitiveFactory[] { new AesCtrPrimitiveFactory(IvCipher.class) });
  }

  @Override
  public final int keyMaterialType() {
    return 3;
  }
  
  public static final void validateKey(AesCtrKeyData key) throws GeneralSecurityException {
    // The version is checked against 0 and the key length by KeyValidators before the parameters
    // are checked.
    KeyValidators.validateVersion(key.getVersion(), 0);
    KeyValidators.validateKeySize(key.getKeyValue().size());
    validateParams(key.getParams());
  }
  
  public static final void validateParams(AesCtrParamsData params) {
    try {
      // The IV size must be between 12 and 16 inclusive; 11 or 17 is rejected.
      if (params.getIvSize() < 12 || params.getIvSize() > 16) {
        throw new GeneralSecurityException("invalid IV size");
      }
    } catch (Throwable thrown) {
      // Rethrows the GeneralSecurityException unchanged even though this method does not declare
      // it.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public final KeyFactoryBase keyFactory() {
    return new AesCtrKeyFactory(this, AesCtrKeyFormatData.class);
  }
  
  @Override
  public final String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesCtrKey";
  }
  
  @Override
  public final MessageData parseKey(ByteChunk bytes) {
    // Parses with an empty extension registry.
    return AesCtrKeyData.parseFrom(bytes, 
        ExtensionLookup.emptyRegistry());
  }
  
  @Override
  public final void validate(MessageData message) throws GeneralSecurityException {
    validateKey((AesCtrKeyData) message);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
