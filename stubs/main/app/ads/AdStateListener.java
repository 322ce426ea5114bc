// Stand-in for a Google Mobile Ads SDK internal ad-state listener.
package app.ads;

public interface AdStateListener {
    void onVisibilityChanged(boolean visible);

    void onRequestStarted(AdRequestInfo requestInfo);

    void onRequestFinished(AdRequestInfo requestInfo);

    void onAudioStateChanged(boolean muted);

    void onReset();

    void onRequestFailed(AdRequestInfo requestInfo);
}
