// Stand-in for a Google Mobile Ads SDK internal ad adapter: the player it drives.
package adapter;

import com.google.android.gms.internal.ads.z1_2;

public class AdAdapter {
    public z1_2 player;
}
