/*
 * Implements ReleaseTask as a two-phase seek: prepareRelease runs prepare and completeRelease runs
 * apply, in that order, because apply reuses the handoff prepare creates. That handoff links the
 * calling thread and the decoder's Looper thread, and it is met once in each phase.
 */
package seeking;

import android.os.Handler;

import androidx.appcompat.widget.ReaderOrHighlights;

import handlers.DecoderHandler;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import tasks.ReleaseTask;

import threading.ThreadHandoff;

/**
 * Moves one decoder to positionUs. prepare() asks the decoder's thread to seek, waits until it
 * has taken the request, then hands every item still in the decoder's output queue back with
 * returnWhat (the decoder restarts once all its held buffers are back). apply() waits for the
 * first output at or past the position. The caller's thread does both.
 */
public class SeekStep implements ReleaseTask {
    public final Handler decoderHandler;
    public final Thread decoderThread;
    public final ReaderOrHighlights output;
    public final int returnWhat;
    public final long positionUs;
    public ThreadHandoff handoff;

    public SeekStep(Handler decoderHandler, ReaderOrHighlights output, int returnWhat, long positionUs) {
        this.decoderHandler = decoderHandler;
        // Taken at construction so each handoff can name the decoder's thread.
        this.decoderThread = decoderHandler.getLooper().getThread();
        this.output = output;
        this.returnWhat = returnWhat;
        this.positionUs = positionUs;
    }

    public void prepare() {
        // A new handoff on every prepare, so a step can be prepared again.
        handoff = new ThreadHandoff(Thread.currentThread(), decoderThread, 1000L, 10000L);
        // The message carries this step, so the decoder side can reach handoff and positionUs.
        decoderHandler.sendMessage(decoderHandler.obtainMessage(DecoderHandler.SEEK, this));
        // Waits for the decoder's thread. The drain below runs only after that.
        handoff.handoff();
        ArrayList<Object> held = new ArrayList<>();
        // The front item, if any, goes back first and is cleared, so the reader no longer sees it.
        if (output.front != null) {
            held.add(output.front);
            output.front = null;
        }
        ((BlockingQueue) output.target).drainTo(held);
        for (Object item : held) {
            // Each held item goes back as its own returnWhat message, in the order drained.
            decoderHandler.sendMessage(decoderHandler.obtainMessage(returnWhat, item));
        }
    }

    public void apply() {
        // The second meeting on the handoff created in prepare.
        handoff.handoff();
    }

    @Override
    public void prepareRelease() {
        prepare();
    }

    @Override
    public void completeRelease() {
        apply();
    }
}
