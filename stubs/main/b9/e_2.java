// Stand-in for Firebase components' ComponentContainer (obfuscated name).
package b9;

public interface e_2 {
}
