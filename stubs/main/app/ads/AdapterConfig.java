// Stand-in for a Google Mobile Ads SDK internal adapter configuration (only named as a type).
package app.ads;

public class AdapterConfig {
}
