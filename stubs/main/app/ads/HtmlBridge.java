// Stand-in for a Google Mobile Ads SDK internal HTML ad bridge: the channel it sends on.
package app.ads;

public class HtmlBridge {
    public final MessageChannel channel = new MessageChannel();
}
