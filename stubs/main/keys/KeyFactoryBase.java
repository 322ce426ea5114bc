// Stand-in for Tink's KeyTypeManager.KeyFactory (only named as a type).
package keys;

public abstract class KeyFactoryBase {
}
