// Stand-in for a Play Services base client interface (obfuscated name).
package j6;

public interface i_2 {
}
