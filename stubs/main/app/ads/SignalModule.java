// Stand-in for a Google Mobile Ads SDK dagger module.
package app.ads;

public class SignalModule {
    public final int kind;

    public SignalModule(int kind) {
        this.kind = kind;
    }
}
