// Stand-in for the Google Mobile Ads SDK's ExoPlayer ListenerSet event.
package app.ads;

public interface ObjectConsumer {
    void deliver(Object listener);
}
