/*
 * Wraps the encoder's handler: send builds a message from what and obj and queues it on the looper
 * of the encoder thread.
 */
package capture;

import android.os.Handler;

import lists.ItemList;

/**
 * Sends messages to the encoder thread (through the Handler its ItemList holds).
 */
public class EncoderSender {
    public final ItemList encoderHandler;

    public EncoderSender(ItemList encoderHandler) {
        this.encoderHandler = encoderHandler;
    }

    public void send(int what, Object obj) {
        ((Handler) encoderHandler.handler).obtainMessage(what, obj).sendToTarget();
    }
}
