// Stand-in for Play Core review's ReviewInfo. The served com.google.android.play:review:2.0.1 hides a() and b() as package-private zza()/zzb(), so the copy in app.review cannot extend it.
package com.google.android.play.core.review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    public abstract PendingIntent a();

    public abstract boolean b();
}
