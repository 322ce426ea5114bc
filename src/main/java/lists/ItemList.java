package lists;

import android.os.Handler;

/**
 * An app class with one role per constructor. Built on a Handler it holds the encoder thread's
 * Handler, which SessionIdEvent sends to.
 */
public class ItemList {
    public final Object handler;

    public ItemList(Handler handler) {
        this.handler = handler;
    }
}
