// Stand-in for a Google Mobile Ads SDK internal ad unit (only named as a type).
package app.ads;

public class AdUnit {
}
