// Stand-in for a Google Mobile Ads SDK internal load listener.
package app.ads;

import com.google.android.gms.internal.ads.f1_2;

public interface AdLoadListener {
    void onResponse(AdResponse response);

    void onAdLoaded(f1_2 event);
}
