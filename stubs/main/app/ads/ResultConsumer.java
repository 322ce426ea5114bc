// Stand-in for a Google Mobile Ads SDK consumer.
package app.ads;

public interface ResultConsumer {
    void accept(Object value);
}
