// Stand-in for a Google Mobile Ads SDK internal load notifier.
package app.ads;

public interface LoadNotifier {
    void dispatch();
}
