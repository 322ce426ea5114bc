// Stand-in for a Google Mobile Ads SDK internal interface (obfuscated name).
package app.ads;

public interface vp {
}
