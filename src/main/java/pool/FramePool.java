/*
 * obtain hands out a reused Frame when one is free, or a new one otherwise, and counts it as used
 * either way.
 */
package pool;

import java.util.ArrayList;
import java.util.List;

import codec.Frame;

/**
 * Reuses Frame records. Users put a frame they are done with back into freeFrames and count it
 * out of usedCount.
 */
public class FramePool {
    public final List<Frame> freeFrames = new ArrayList<>();
    public int usedCount;

    public Frame obtain(int index, long timestampUs, int offset, int size) {
        // Counted before either branch, so every obtain is counted, whether the frame is new or
        // reused.
        usedCount++;
        if (freeFrames.isEmpty()) {
            return new Frame(index, timestampUs, offset, size);
        }
        // Taking from the end reuses the frame returned last first, and no elements shift.
        Frame frame = freeFrames.remove(freeFrames.size() - 1);
        frame.set(index, timestampUs, offset, size);
        return frame;
    }
}
