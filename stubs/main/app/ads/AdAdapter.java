// Stand-in for a Google Mobile Ads SDK internal ad adapter (only named as a type).
package app.ads;

public class AdAdapter {
}
