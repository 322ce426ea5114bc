// Stand-in for the Google Mobile Ads SDK's initialization status (obfuscated name).
package app.ads;

import com.google.android.gms.internal.ads.c0_2;

public class ru0 {
    public final c0_2 manager;

    public ru0(c0_2 manager) {
        this.manager = manager;
    }
}
