/*
 * One Runnable drives itself on the handler. resume posts it, each run drains the frame events,
 * draws if needed and reposts after one frame interval, and pause removes pending runs. The
 * running and released flags decide whether a run draws and whether resume may start the loop
 * again.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import app.event.FrameEvent;
import app.playback.PlaybackController;

import timing.PlaybackTimer;

/**
 * Draws the collage on the collage thread, one tick per frame: the frame at the playing position
 * while the timer plays, or when a redraw was asked for through the frame queue. An event with
 * time -1 in the queue ends the collage thread.
 */
public final class PlaybackLoop implements Runnable {
    public final ViewCollageThread thread;
    public final Handler handler;
    public final PlaybackController controller;
    public final PlaybackTimer timer;
    public final int frameRate;
    public boolean running;
    public boolean released;

    public PlaybackLoop(ViewCollageThread thread, Handler handler, PlaybackController controller,
            PlaybackTimer timer, int frameRate) {
        this.thread = thread;
        this.handler = handler;
        this.controller = controller;
        this.timer = timer;
        this.frameRate = frameRate;
    }

    public void resume() {
        // Prevents a second chain of runs, and after release the loop cannot be restarted.
        if (!running && !released) {
            running = true;
            handler.post(this);
        }
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(this);
    }

    /** Stops drawing; the next tick only looks for the end of the frame queue. */
    public void release() {
        pause();
        released = true;
        handler.post(this);
    }

    @Override
    public void run() {
        boolean redraw = false;
        FrameEvent event;
        // All queued events are taken at once, and any number of them cause a single redraw.
        while ((event = thread.eventQueue.events.poll()) != null) {
            if (event.time == -1) {
                // quitSafely lets messages that are already due run, then ends this thread's loop.
                Looper.myLooper().quitSafely();
                return;
            }
            redraw = true;
        }
        // When paused or released, the events taken above are consumed without a redraw, and
        // nothing is reposted.
        if (!running) {
            return;
        }
        if (redraw || timer.playing) {
            // Frame index is the position times the rate: a position of 2500000 at 30 fps gives
            // frame 75.
            controller.renderFrame((int) (timer.currentPosition() * frameRate / 1000000L));
            thread.renderSurface.swapBuffers();
        }
        // Integer division: at 30 fps the next run comes after 33 ms.
        handler.postDelayed(this, 1000L / frameRate);
    }
}
