/*
 * Keeps in ad whatever the success callback of a_2.c delivers for a fixed unit id. Construction
 * starts the first request, and each later loadAd() call starts another request whose callback
 * replaces ad.
 */
package ads;

import android.util.Log;

import com.dalnono.videocollage.VCApplication;

import x5.a_2;
import x5.b_2;

/**
 * Keeps the full-screen ad shown before the collage editor opens. The gallery takes the stored ad
 * (and clears it) when it has one, and asks for the next one after each use.
 */
public final class RewardedAdManager {
    private static final String AD_UNIT_ID = "collage_interstitial";

    /** The loaded ad, or null while none is loaded. */
    public a_2 ad;

    /**
     * Starts a request at once, so ad stays null until a callback arrives.
     */
    public RewardedAdManager() {
        loadAd();
    }

    public void loadAd() {
        a_2.c(VCApplication.instance, AD_UNIT_ID, new b_2() {
            @Override
            public void a(a_2 loaded) {
                ad = loaded;
            }

            @Override
            public void b(o5.a_2 adError) {
                // A failed request clears ad, so an earlier ad is dropped rather than kept.
                ad = null;
                Log.d("RewardedAdManager", "No ad loaded: " + adError.message);
            }
        });
    }
}
