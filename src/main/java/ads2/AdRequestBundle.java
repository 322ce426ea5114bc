/*
 * Ad request type built from an ad request and a Bundle; its constructor stores neither argument.
 */
package ads2;

import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.a_2;

public class AdRequestBundle {
    public AdRequestBundle(@RecentlyNonNull a_2 request, @RecentlyNonNull Bundle bundle) {

    }

}
