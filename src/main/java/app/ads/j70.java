package app.ads;

import androidx.fragment.app.j0_2;

import app.fragment.tasks.LayoutMessageSender;
import app.fragment.tasks.CellMessageSender;
import app.fragment.tasks.ViewMessageSender;
import app.fragment.tasks.BackgroundMessageSender;
import app.fragment.tasks.RenderingMessageSender;
import app.fragment.tasks.PlayingControlMessageSender;
import app.fragment.tasks.ContentMessageSender;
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

    public j70(ViewCollageThread thread, j0_2 hub) {
        q = new LayoutMessageSender(hub, thread);
        r = new CellMessageSender(hub, thread);
        s = new ViewMessageSender(hub, thread);
        t = new PlayingControlMessageSender(hub, thread);
        u = new ContentMessageSender(hub, thread);
        v = new RenderingMessageSender(hub, thread);
        w = new BackgroundMessageSender(hub, thread);
    }
}
