package app.list;

import app.fragment.tasks.BackgroundMessageSender;

/**
 * Holds the sender of the collage's background colour (8000).
 */
public final class ItemList {
    public final BackgroundMessageSender backgroundMessageSender;

    public ItemList(BackgroundMessageSender backgroundMessageSender) {
        this.backgroundMessageSender = backgroundMessageSender;
    }
}
