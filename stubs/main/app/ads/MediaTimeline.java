// Stand-in for ExoPlayer's Timeline in the Mobile Ads SDK copy.
package app.ads;

public interface MediaTimeline {
    boolean isEmpty();

    Object getUid(int periodIndex);

    PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    int indexOf(Object uid);
}
