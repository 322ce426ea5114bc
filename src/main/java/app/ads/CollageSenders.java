/*
 * Builds seven message senders and hands each the same hub and thread. Each sender is kept in a
 * public field named for its role, so callers reach a sender by role rather than by creating their
 * own.
 */
package app.ads;

import androidx.fragment.app.MultiRoleHelper;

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

    /**
     * Each field holds a sender of a different type, made once here. The fields are typed Object,
     * so users cast to the sender class they need.
     */
    public CollageSenders(ViewCollageThread thread, MultiRoleHelper hub) {
        layout = new LayoutMessageSender(hub, thread);
        selectedCell = new CellMessageSender(hub, thread);
        view = new ViewMessageSender(hub, thread);
        playback = new PlayingControlMessageSender(hub, thread);
        mediaContents = new ContentMessageSender(hub, thread);
        rendering = new RenderingMessageSender(hub, thread);
        background = new BackgroundMessageSender(hub, thread);
    }
}
