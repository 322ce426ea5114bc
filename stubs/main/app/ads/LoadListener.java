// Stand-in for a Google Mobile Ads SDK internal load listener.
package app.ads;

import com.google.android.gms.internal.ads.j0_2;

public interface LoadListener {
    void onLoaded(j0_2 result);
}
