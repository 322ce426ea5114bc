// Stand-in for a Google Mobile Ads SDK internal request info: its query id.
package app.ads;

public class AdRequestInfo {
    public final String queryId;

    public AdRequestInfo(String queryId) {
        this.queryId = queryId;
    }
}
