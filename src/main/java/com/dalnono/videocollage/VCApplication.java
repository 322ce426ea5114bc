/*
 * Application subclass that publishes itself in a static field, runs a one-time, lock-guarded
 * setup of the ads settings object, and then hooks the app open ads handlers into both activity
 * lifecycle callbacks and the process lifecycle. The instance field is assigned before
 * super.onCreate, so it is already non-null for anything reached from onCreate onward.
 */
package com.dalnono.videocollage;

import android.app.Application;
import android.os.RemoteException;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.c0_2;
import com.dalnono.videocollage.ads.AppOpenAds;

import q6.b_2;

import app.ads.co;
import app.ads.pb0;
import app.ads.qv;
import app.ads.rk;
import app.ads.ru0;
import app.ads.yn;

import app.playback.r0_2;

/**
 * The application class of the app.
 */
public class VCApplication extends Application {

	/**
	 * Assigned once in onCreate; volatile so a thread other than the main thread sees the
	 * assignment, and MainActivity reads it as its analytics context.
	 */
	public static volatile VCApplication instance;

	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
		// Starts the Mobile Ads SDK unless it is already starting or started.
		c0_2 settingManager = c0_2.a();
		// The flags are checked and d is set while holding the lock on b, so concurrent callers
		// enter the setup block at most once.
		synchronized (settingManager.b) {
			if (!settingManager.d && !settingManager.e) {
				settingManager.d = true;
				try {
					if (pb0.s == null) {
						pb0.s = new pb0(12);
					}
					pb0.s.c(this, null);
					settingManager.c(this);
					settingManager.c.d3(new qv());
					settingManager.c.b();
					settingManager.c.v0(null, new b_2<>(null));
					co.a(this);
					yn<Boolean> flag = co.i3;
					if (!rk.d.c.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
						r0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
						settingManager.g = new ru0(settingManager);
					}
				} catch (RemoteException e) {
					r0_2.j("MobileAdsSettingManager initialization failed", e);
				}
			}
		}
		// App open ads follow both the activities and the whole process.
		registerActivityLifecycleCallbacks(AppOpenAds.activityLifecycleCallbacks);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(AppOpenAds.lifecycleObserver);
	}
}
