// Stand-in for a Google Mobile Ads SDK internal ad info (only named as a type).
package app.ads;

public class AdInfo {
}
