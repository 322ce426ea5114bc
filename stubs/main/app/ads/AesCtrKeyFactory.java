// Stand-in for Tink's AesCtrKeyManager key factory; key generation is not rebuilt.
package app.ads;

import keys.KeyFactoryBase;

public class AesCtrKeyFactory extends KeyFactoryBase {
    public final AesCtrKeyManager manager;
    public final Class<?> formatClass;

    public AesCtrKeyFactory(AesCtrKeyManager manager, Class<?> formatClass) {
        this.manager = manager;
        this.formatClass = formatClass;
    }
}
