/*
 * Only stores the given BackgroundMessageSender, through which that colour message is sent.
 */
package app.list;

import app.fragment.tasks.BackgroundMessageSender;

/**
 * Holds the sender of the collage's background colour (8000).
 */
public final class BackgroundSender {
    public final BackgroundMessageSender sender;

    public BackgroundSender(BackgroundMessageSender backgroundMessageSender) {
        this.sender = backgroundMessageSender;
    }
}
