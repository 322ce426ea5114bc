// Stand-in for the Google Mobile Ads SDK's dagger ad component (only named as a type).
package app.ads;

public interface AdComponent {
}
