// Stand-in for a Google Mobile Ads SDK internal binding callback.
package app.ads;

public interface EventSink {
    void bindTo(Object target);
}
