// Stand-in for Play Services Tasks' Continuation (obfuscated name).
package e7;

public interface a_2 {
    Object g(i_2 task);
}
