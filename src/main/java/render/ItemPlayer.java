package render;

import android.os.Handler;
import android.os.HandlerThread;

import lists.ItemList;

/**
 * An app class with one role per constructor. Built with four values it ties an export's
 * encoders together: first the video encoder's input Surface, second the audio sink, third the
 * encoder thread, fourth the ItemList holding that thread's Handler.
 */
public class ItemPlayer {
    public static final int RELEASE_ENCODERS = 2;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ItemPlayer(Object first, Object second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** Releases the encoders and the muxer on the encoder thread, which then ends. */
    public void release() {
        ((Handler) ((ItemList) fourth).handler).sendEmptyMessage(RELEASE_ENCODERS);
        ((HandlerThread) third).quitSafely();
    }
}
