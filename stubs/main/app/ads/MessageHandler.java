// Stand-in for the Google Mobile Ads SDK's Handler on its looper thread (obfuscated name).
package app.ads;

import android.os.Handler;
import android.os.Looper;

public class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
