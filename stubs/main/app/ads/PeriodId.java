// Stand-in for ExoPlayer's MediaPeriodId in the Mobile Ads SDK copy.
package app.ads;

public class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndex;
    public final int nextAdGroupIndex;

    public PeriodId(Object uid, int adGroupIndex, int adIndex, int nextAdGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }
}
