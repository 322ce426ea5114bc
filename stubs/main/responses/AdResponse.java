// Stand-in for a Google Mobile Ads SDK internal ad response (only named as a type).
package responses;

public class AdResponse {
}
