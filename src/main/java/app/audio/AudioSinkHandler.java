/*
 * Wraps an Android Handler in a Holder, adding no behaviour.
 */
package app.audio;

import android.os.Handler;

import app.libversion.Holder;

public class AudioSinkHandler extends Holder {

    public AudioSinkHandler(Handler handler) {
        super(handler);
    }
}
