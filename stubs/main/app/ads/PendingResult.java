// Stand-in for a Google Mobile Ads SDK internal future result (only named as a type).
package app.ads;

public class PendingResult {
}
