// Stand-in for Crashlytics' SettingsV3JsonTransform.
package app.ads;

import settings.DefaultSettingsTransform;

public class SettingsV3Transform extends DefaultSettingsTransform {
    public SettingsV3Transform(int kind) {
        super(kind);
    }
}
