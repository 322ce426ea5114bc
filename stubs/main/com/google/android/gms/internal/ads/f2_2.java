// Stand-in for a Google Mobile Ads SDK listener action (obfuscated name): request started.
package com.google.android.gms.internal.ads;

import app.ads.AdRequestInfo;
import app.ads.AdStateListener;
import app.ads.ListenerAction;

public class f2_2 implements ListenerAction<AdStateListener> {
    private final AdRequestInfo requestInfo;

    public f2_2(AdRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public void dispatch(AdStateListener listener) {
        listener.onRequestStarted(requestInfo);
    }
}
