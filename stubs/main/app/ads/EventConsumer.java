// Stand-in for a Google Mobile Ads SDK consumer.
package app.ads;

public interface EventConsumer {
    void accept(Object value);
}
