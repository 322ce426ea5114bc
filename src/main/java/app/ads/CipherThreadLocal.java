/*
 * Gives each thread its own AES/CTR/NoPadding Cipher from CryptoEngines, since a Cipher instance
 * keeps state. A lookup failure surfaces as IllegalStateException on that thread's first get.
 */
package app.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        try {
            return (Cipher) CryptoEngines.cipher.get("AES/CTR/NOPADDING");
        } catch (GeneralSecurityException generalSecurityException) {
            throw new IllegalStateException(generalSecurityException);
        } 
    }
}
