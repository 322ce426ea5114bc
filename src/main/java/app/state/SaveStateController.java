/*
 * createParams blocks the calling thread until the collage thread puts its Params into a one-slot
 * queue. After one success, a second createParams throws and release does nothing.
 */
package app.state;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import app.fragment.tasks.RenderingMessageSender;

import params.Params;

/**
 * Ends the collage thread's rendering (7002), once: createParams() hands back the collage for
 * export, release() drops it. The screen asks renderingMessageSender to start and stop drawing on its
 * surface until then.
 */
public final class SaveStateController {
    public final RenderingMessageSender renderingMessageSender;
    public volatile boolean released;

    public SaveStateController(RenderingMessageSender renderingMessageSender) {
        this.renderingMessageSender = renderingMessageSender;
    }

    /** Waits for the collage thread to stop drawing and returns its collage. */
    public Params createParams() {
        if (released) {
            throw new IllegalStateException();
        }
        // A fresh queue of capacity 1 for each call carries exactly one reply back from the
        // collage thread.
        BlockingQueue<Params> exchanger = new ArrayBlockingQueue<>(1);
        renderingMessageSender.send(7002, exchanger);
        try {
            Params params = exchanger.take();
            // Set only after the reply arrives, so an interrupted wait leaves released false.
            released = true;
            return params;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void release() {
        if (!released) {
            // Not yet ended, so release makes the same blocking request and waits for the collage
            // thread as well.
            createParams();
        }
    }
}
