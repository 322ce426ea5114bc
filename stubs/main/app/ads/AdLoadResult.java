// Stand-in for a Google Mobile Ads SDK load result: the future of the ad.
package app.ads;

public class AdLoadResult {
    public final ListenableTask future;

    public AdLoadResult(ListenableTask future) {
        this.future = future;
    }
}
