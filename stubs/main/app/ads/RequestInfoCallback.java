// Stand-in for a Google Mobile Ads SDK listener action: request failed.
package app.ads;

public class RequestInfoCallback implements ListenerAction<AdStateListener> {
    private final AdRequestInfo requestInfo;
    public final int kind;

    public RequestInfoCallback(AdRequestInfo requestInfo, int kind) {
        this.requestInfo = requestInfo;
        this.kind = kind;
    }

    @Override
    public void dispatch(AdStateListener listener) {
        listener.onRequestFailed(requestInfo);
    }
}
