/*
 * Both ends wrap one shared ArrayBlockingQueue, so the capacity limits how many frames wait
 * between the decoder and the player. A capacity below 1 throws IllegalArgumentException.
 */
package app.frames;

import java.util.concurrent.ArrayBlockingQueue;

import androidx.appcompat.widget.ReaderOrHighlights;

import app.libversion.Holder;

/**
 * The two ends of a bounded frame queue: the decoder writes into frameOutput and the player reads
 * through reader.
 */
public class PlaybackDriver {
    public final ReaderOrHighlights reader;
    public final Holder frameOutput;

    public PlaybackDriver(int capacity) {
        ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<>(capacity);
        this.reader = new ReaderOrHighlights(queue);
        this.frameOutput = new Holder(queue);
    }
}
