// Stand-in for a Google Mobile Ads SDK internal ad configuration (only named as a type).
package app.ads;

public class AdConfig {
}
