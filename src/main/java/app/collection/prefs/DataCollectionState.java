/*
 * Works out a boolean data-collection flag once, when constructed: a value saved in the named
 * preferences file wins, else a boolean in the application's manifest metadata under the same key,
 * else true. The result lands in the mutable enabled field; nothing here writes it back to
 * preferences. The context and preferences are kept for callers.
 */
package app.collection.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.component.ComponentSettings;

/**
 * Holds the data collection setting, read from shared preferences or else from the manifest metadata.
 */
public class DataCollectionState {

  public final Context context;
  public final SharedPreferences prefs;
  public final ComponentSettings collectionSettings;
  public boolean enabled;

  public DataCollectionState(Context appContext, String prefsName,
      ComponentSettings collectionEnablement) {
    Context deviceProtectedStorageContext = appContext;
    // Device-protected storage contexts exist only from API 24; older releases read preferences
    // through the plain application context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      deviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(appContext);
    }
    this.context = deviceProtectedStorageContext;
    // Each prefsName yields its own preferences file under a fixed prefix.
    String prefsFileName = "com.google.firebase.common.prefs:" + prefsName;

    prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    this.collectionSettings = collectionEnablement;

    boolean collectionState = true;
    // contains separates an absent key from a stored false, so a stored value of either kind beats
    // the manifest.
    if (prefs.contains("firebase_data_collection_default_enabled")) {
      collectionState = prefs.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager pm = this.context.getPackageManager();
        if (pm != null) {
          String packageName = context.getPackageName();
          // Without GET_META_DATA metaData would be null.
          ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
          if (appInfo != null) {
            Bundle metadata = appInfo.metaData;
            if (metadata != null && metadata.containsKey(
                "firebase_data_collection_default_enabled")) {
              collectionState = appInfo.metaData.getBoolean(
                  "firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Keep the default.
      }
    }
    enabled = collectionState;
  }
}
