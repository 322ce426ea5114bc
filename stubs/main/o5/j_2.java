// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (obfuscated names: a() the ad was dismissed, b(AdError) it failed to show).
package o5;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }
}
