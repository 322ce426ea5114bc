/*
 * Holds an output buffer's index and where its data lies; set overwrites all four fields, so one
 * Frame can be reused for later buffers.
 */
package codec;

/**
 * A codec output buffer that is held: its index, its time and where its data lies.
 */
public class Frame {
    public int index;
    public long timestampUs;
    public int offset;
    public int size;

    public Frame(int index, long timestampUs, int offset, int size) {
        set(index, timestampUs, offset, size);
    }

    public void set(int index, long timestampUs, int offset, int size) {
        this.index = index;
        this.timestampUs = timestampUs;
        this.offset = offset;
        this.size = size;
    }
}
