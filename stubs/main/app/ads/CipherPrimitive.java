// Stand-in for a Tink primitive interface (only named as a type).
package app.ads;

public interface CipherPrimitive {
}
