// Stand-in for the Google Mobile Ads SDK's custom-event listener (only named as a type).
package ads2;

public interface CustomAdListener {
}
