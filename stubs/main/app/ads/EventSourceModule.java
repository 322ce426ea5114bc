// Stand-in for a Google Mobile Ads SDK dagger module.
package app.ads;

public class EventSourceModule {
    public final int kind;

    public EventSourceModule(int kind) {
        this.kind = kind;
    }
}
