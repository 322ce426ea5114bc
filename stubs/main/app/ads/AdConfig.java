// Stand-in for a Google Mobile Ads SDK internal ad configuration: its ad unit.
package app.ads;

public class AdConfig {
    public String adUnit;
}
