package app.list;

import app.fragment.tasks.ResumeTask;

/**
 * Holds the sender of the collage's background colour (8000).
 */
public final class BackgroundSender {
    public final ResumeTask sender;

    public BackgroundSender(ResumeTask backgroundMessageSender) {
        this.sender = backgroundMessageSender;
    }
}
