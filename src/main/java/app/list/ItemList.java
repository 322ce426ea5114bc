package app.list;

import app.fragment.tasks.ResumeTask;

/**
 * Holds the sender of the collage's background colour (8000).
 */
public final class ItemList {
    public final ResumeTask resumeTask;

    public ItemList(ResumeTask backgroundMessageSender) {
        this.resumeTask = backgroundMessageSender;
    }
}
