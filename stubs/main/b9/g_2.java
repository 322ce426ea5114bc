// Stand-in for Firebase components' ComponentFactory (obfuscated name).
package b9;

public interface g_2 {
    Object a(e_2 container);
}
