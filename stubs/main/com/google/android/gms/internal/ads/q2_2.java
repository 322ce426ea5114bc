// Stand-in for the Google Mobile Ads SDK's view tracker (obfuscated name): W records the impression view.
package com.google.android.gms.internal.ads;

import android.view.View;

public class q2_2 {
    public View lastImpressionView;

    public void W(View view) {
        lastImpressionView = view;
    }
}
