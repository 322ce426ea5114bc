// Stand-in for Play Core's Play Store check (obfuscated name): b tells whether the Play Store is installed.
package n8;

import android.content.Context;
import android.content.pm.PackageManager;

public class r_2 {
    public static boolean b(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
