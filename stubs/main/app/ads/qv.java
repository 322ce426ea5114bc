// Stand-in for the Google Mobile Ads SDK's mediation adapter creator (obfuscated name).
package app.ads;

public class qv {
}
