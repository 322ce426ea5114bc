package capture;

import android.os.Handler;

import lists.ItemList;

/**
 * Sends messages to the encoder thread (through the Handler its ItemList holds).
 */
public class EncoderSender {
    public final ItemList target;

    public EncoderSender(ItemList target) {
        this.target = target;
    }

    public void send(int what, Object obj) {
        ((Handler) target.handler).obtainMessage(what, obj).sendToTarget();
    }
}
