// Stand-in for a Google Mobile Ads SDK internal load forwarder: the listener it forwards to.
package app.ads;

public class LoadForwarder {
    public Object listener;
}
