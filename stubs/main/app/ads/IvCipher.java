// Stand-in for Tink's IndCpaCipher (only named as a type).
package app.ads;

public interface IvCipher {
}
