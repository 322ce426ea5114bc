// Stand-in for Play Core's component-state helper.
package playcore;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class ComponentToggler {
    public static void setComponentState(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
