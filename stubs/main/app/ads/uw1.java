// Stand-in for a Google Mobile Ads SDK internal event (obfuscated name).
package app.ads;

public class uw1 {
}
