// Stand-in for Play Core's version bundle (obfuscated name): the extras a request sends.
package m8;

import android.os.Bundle;

public class b_2 {
    public static Bundle a(String module) {
        Bundle bundle = new Bundle();
        // Play Core also adds its playcore_version_code; this stub sends only the module.
        bundle.putString("playcore_module", module);
        return bundle;
    }
}
