// Stand-in for a Google Mobile Ads SDK internal ad view (only named as a type).
package app.ads;

public class AdSurface {
}
