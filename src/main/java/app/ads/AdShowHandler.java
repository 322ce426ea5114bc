/*
 * Handles the ad-loaded event. When the report flag is on, it reports the show with the current ad
 * data, then it notifies the show listener. Responses are ignored.
 */
package app.ads;

import android.content.Context;

import app.playback.DataProvider;
import core.Services;

public final class AdShowHandler implements AdLoadListener {
  public final Context context;

  public final AdSurface adView;

  public final DataProvider dataProvider;

  public final ShowListener listener;

  public final AdConfig adConfig;

  @Override
  public final void onResponse(AdResponse response) {}

  @Override
  public final void onAdLoaded(com.google.android.gms.internal.ads.f1_2 event) {
    // When the flag is set, the data, its id (null when there is no data) and the ad unit are
    // passed to the reporter's a. onShown is called whether or not the flag is set.
    if (FlagRegistry.instance.values.get(AdFlags.reportShowEnabled).booleanValue()) {
      AdData adData = this.dataProvider.getData();
      com.google.android.gms.ads.internal.b_2 reporter = Services.instance.showReporter;
      reporter.a(this.context, this.adView, false, adData, (adData != null) ? adData.id : null, this.adConfig.adUnit, null);
    } 
    this.listener.onShown();
  }

  public AdShowHandler(Context context, AdConfig adConfig, AdSurface adView, DataProvider dataProvider, ShowListener listener) {
    this.context = context;
    this.adConfig = adConfig;
    this.adView = adView;
    this.dataProvider = dataProvider;
    this.listener = listener;
  }
}
