// Stand-in for Play Services Tasks' Task (obfuscated name): m() is isSuccessful, k() isCanceled, i() getException.
package e7;

public abstract class i_2 {
    public abstract boolean m();

    public abstract boolean k();

    public abstract Exception i();
}
