/*
 * obtainMessage fills what and obj, and sendMessage queues the message at the end of the handler's
 * queue, where it is handled on the handler's Looper thread.
 */
package messaging;

import android.os.Handler;

/**
 * Sends messages to the thread of a Handler.
 */
public class Messenger {
    public final Handler handler;

    public Messenger(Handler handler) {
        this.handler = handler;
    }

    public void send(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
