// Stand-in for a Google Mobile Ads SDK object that takes a load listener.
package app.ads;

import com.google.android.gms.internal.ads.z_2;

public interface CallbackTarget {
    void setCallback(z_2 listener);
}
