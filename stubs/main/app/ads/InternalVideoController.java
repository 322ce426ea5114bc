// Stand-in for the Google Mobile Ads SDK's internal video controller (only named as a type).
package app.ads;

public interface InternalVideoController {
}
