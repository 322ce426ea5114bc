// Stand-in for a Google Mobile Ads SDK internal load request (only named as a type).
package app.ads;

public class LoadRequest {
}
