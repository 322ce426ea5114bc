// Stand-in for the Google Mobile Ads SDK's message channel to an ad's web view; no ad web view exists, so it logs the message.
package app.ads;

import android.util.Log;

import java.util.Map;

public class MessageChannel {
    public void send(String name, Map<String, ?> message) {
        Log.d("Ads", name + " " + message);
    }
}
