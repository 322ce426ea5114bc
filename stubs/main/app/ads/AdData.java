// Stand-in for a Google Mobile Ads SDK internal ad data: its id.
package app.ads;

public class AdData {
    public final String id;

    public AdData(String id) {
        this.id = id;
    }
}
