// Stand-in for a Google Mobile Ads SDK internal ad component: its adapter.
package app.ads;

public abstract class AdComponentBase {
    public final AdAdapter adapter;

    public AdComponentBase(AdAdapter adapter) {
        this.adapter = adapter;
    }
}
