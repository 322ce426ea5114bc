// Stand-in for Tink's EngineFactory: the JCE cipher factory.
package app.ads;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class CryptoEngines {
    public static final CipherEngine cipher = new CipherEngine();

    public static class CipherEngine {
        public Object get(String transformation) throws GeneralSecurityException {
            return Cipher.getInstance(transformation);
        }
    }
}
