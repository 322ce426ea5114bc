package app.ads;

import androidx.fragment.app.j0_2;

import app.fragment.tasks.DestroyTask;
import app.fragment.tasks.PauseTask;
import app.fragment.tasks.RestoreTask;
import app.fragment.tasks.ResumeTask;
import app.fragment.tasks.SaveStateTask;
import app.fragment.tasks.SendTask;
import app.fragment.tasks.StopTask;
import app.thread.ViewCollageThread;

/**
 * The collage thread's senders, one per group of message codes (an app class, despite its
 * package): layout 1xxx, selected cell 2xxx, view 5xxx, playback 3xxx, media contents 6xxx,
 * rendering 7xxx, background 8000.
 */
public final class CollageSenders {
    public final Object layout;
    public final Object selectedCell;
    public final Object view;
    public final Object playback;
    public final Object mediaContents;
    public final Object rendering;
    public final Object background;

    public CollageSenders(ViewCollageThread thread, j0_2 hub) {
        layout = new DestroyTask(hub, thread);
        selectedCell = new PauseTask(hub, thread);
        view = new RestoreTask(hub, thread);
        playback = new SendTask(hub, thread);
        mediaContents = new StopTask(hub, thread);
        rendering = new SaveStateTask(hub, thread);
        background = new ResumeTask(hub, thread);
    }
}
