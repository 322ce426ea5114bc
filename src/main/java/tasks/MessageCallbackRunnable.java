/*
 * Captures a number from the collage when built and delivers it to a callback when run.
 */
package tasks;

import callbacks.MessageCallback;

import messaging.BaseMessageHandler;

/**
 * Answers 1001 on the main thread with the current layout's type, its number of cells, read on
 * the collage thread when this is made.
 */
public final class MessageCallbackRunnable implements Runnable {
    public final MessageCallback callback;
    public final int layoutType;

    public MessageCallbackRunnable(BaseMessageHandler handler, MessageCallback callback) {
        this.callback = callback;
        // Read once here, so layout changes made after construction are not seen by run(); a
        // layout of 3 slots answers 3.
        this.layoutType = handler.getCollage().layout.slots.length;
    }

    @Override
    public void run() {
        callback.onResult(layoutType);
    }
}
