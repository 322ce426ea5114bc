// Stand-in for a Google Mobile Ads SDK start-up singleton (obfuscated name): s the instance, c(Context, Object) binds it to the app.
package app.ads;

import android.content.Context;

public class pb0 {
    public static pb0 s;

    public final int kind;
    public Context context;

    public pb0(int kind) {
        this.kind = kind;
    }

    public void c(Context context, Object options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
