// Stand-in for the Google Mobile Ads SDK's flag definitions (obfuscated name): a(Context) loads them, i3 is the SDK-initialization flag.
package app.ads;

import android.content.Context;

public class co {
    public static final yn<Boolean> i3 = new yn<>("sdk_initialization", Boolean.FALSE);

    public static Context context;

    public static void a(Context context) {
        co.context = context;
    }
}
