// Stand-in for the listener of an ExoPlayer-style event dispatcher in the Mobile Ads SDK copy.
package app.ads;

public interface DeliveryListener {
    void onDelivered(Object result, long postedAtMs);
}
