// Stand-in for the Google Mobile Ads SDK's client singletons (obfuscated name): d.c reads flags.
package app.ads;

public class rk {
    public static final rk d = new rk();

    public final FlagStore c = new FlagStore();
}
