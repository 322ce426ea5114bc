// Stand-in for a Google Mobile Ads SDK internal HTML-loaded callback.
package app.ads;

public interface HtmlLoadListener {
    void sendHtmlLoaded(boolean loaded);
}
