// Stand-in for Crashlytics' DefaultSettingsJsonTransform: settings JSON to Settings.
package settings;

import environment.SettingsEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

import source.DefaultSource;

public class DefaultSettingsTransform {
    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    /** Settings expire cache_duration seconds (default one hour) after now. */
    public DefaultSource transform(SettingsEnvironment environment, JSONObject json) throws JSONException {
        int version = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at")
                : environment.getCurrentTimeMillis() + cacheDuration * 1000L;
        // Crashlytics fills these three parts from the JSON; this stub leaves them null.
        return new DefaultSource(expiresAt, null, null, null, version, cacheDuration);
    }
}
