// Stand-in for a Google Mobile Ads SDK click notifier; no ad is shown, so there is no one to tell.
package app.ads;

public class ImpressionNotifier {
    public void dispatch() {
    }
}
