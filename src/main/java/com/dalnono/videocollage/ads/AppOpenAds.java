/*
 * Tracks which activity is in front and logs each time the process comes to the foreground. The
 * activity callbacks set currentActivity on start and resume, and clear it on destroy only when it
 * is that same activity. The process observer's onStart logs that activity, which may be null.
 */
package com.dalnono.videocollage.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * App-open ads: the activity callbacks keep the activity in front, and the process observer would
 * show an ad over it each time the app comes to the foreground. No ad is ever loaded (ad requests
 * never fill), so the app goes on without one, as when a load fails.
 */
public final class AppOpenAds {
    private static final String TAG = "AppOpenAds";

    /** The activity in front, or null when none is started. */
    static Activity currentActivity;

    public static final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // The identity check matters when a new activity starts before the old one is
                    // destroyed: the older activity's destroy then leaves the newer one in place.
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            };

    public static final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            Log.d(TAG, "No app-open ad loaded; " + currentActivity + " shows without one");
        }
    };

    private AppOpenAds() {
    }
}
