package app.state;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import app.fragment.tasks.SaveStateTask;

import params.Params;

/**
 * Ends the collage thread's rendering (7002), once: createParams() hands back the collage for
 * export, release() drops it. The screen asks renderTask to start and stop drawing on its
 * surface until then.
 */
public final class SaveStateController {
    public final SaveStateTask renderTask;
    public volatile boolean released;

    public SaveStateController(SaveStateTask renderTask) {
        this.renderTask = renderTask;
    }

    /** Waits for the collage thread to stop drawing and returns its collage. */
    public Params createParams() {
        if (released) {
            throw new IllegalStateException();
        }
        BlockingQueue<Params> exchanger = new ArrayBlockingQueue<>(1);
        renderTask.send(7002, exchanger);
        try {
            Params params = exchanger.take();
            released = true;
            return params;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public void release() {
        if (!released) {
            createParams();
        }
    }
}
