package app.ads;

import androidx.fragment.app.MultiRoleHelper;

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
 * package): q 1xxx layout, r 2xxx selected cell, s 5xxx view, t 3xxx playback, u 6xxx media
 * contents, v 7xxx rendering, w 8000 background.
 */
public final class j70 {
    public final Object q;
    public final Object r;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;

    public j70(ViewCollageThread thread, MultiRoleHelper hub) {
        q = new DestroyTask(hub, thread);
        r = new PauseTask(hub, thread);
        s = new RestoreTask(hub, thread);
        t = new SendTask(hub, thread);
        u = new StopTask(hub, thread);
        v = new SaveStateTask(hub, thread);
        w = new ResumeTask(hub, thread);
    }
}
