// Stand-in for the Google Mobile Ads SDK's full-screen ad load callback (obfuscated name): a(ad) the ad loaded, b(AdError) the load failed.
package x5;

public abstract class b_2 {
    public void a(a_2 ad) {
    }

    public void b(o5.a_2 adError) {
    }
}
