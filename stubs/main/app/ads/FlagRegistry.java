// Stand-in for the Google Mobile Ads SDK's flag registry (the same lookup as rk.d.c).
package app.ads;

public class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final FlagStore values = rk.d.c;
}
