// Stand-in for a Google Mobile Ads SDK internal event forwarder (obfuscated name).
package app.ads;

public interface rw1 {
    void d(uw1 event);
}
