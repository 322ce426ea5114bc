// Stand-in for a Google Mobile Ads SDK listener action: request finished.
package app.ads;

public class RequestInfoAction implements ListenerAction<AdStateListener> {
    private final AdRequestInfo requestInfo;
    public final int kind;

    public RequestInfoAction(AdRequestInfo requestInfo, int kind) {
        this.requestInfo = requestInfo;
        this.kind = kind;
    }

    @Override
    public void dispatch(AdStateListener listener) {
        listener.onRequestFinished(requestInfo);
    }
}
