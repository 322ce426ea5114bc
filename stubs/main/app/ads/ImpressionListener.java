// Stand-in for a Google Mobile Ads SDK impression listener.
package app.ads;

public interface ImpressionListener {
    void onImpression();
}
