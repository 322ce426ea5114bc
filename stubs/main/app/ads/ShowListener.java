// Stand-in for a Google Mobile Ads SDK internal show listener.
package app.ads;

public interface ShowListener {
    void onShown();
}
