/*
 * Keeps x, y float pairs in a direct client buffer and lazily mirrors them into a GL array buffer,
 * re-uploading only when marked changed.
 */
package vertex;

import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One vertex attribute of x, y pairs, kept in a GL buffer object that is filled again after
 * setData.
 */
public class VertexBuffer {
    public final FloatBuffer data;
    public int bufferId;
    public boolean changed = true;

    public VertexBuffer(int vertexCount) {
        // 2 floats of 4 bytes each per vertex, so 6 vertices take 48 bytes; direct memory in
        // native order is what GL reads from.
        data = ByteBuffer.allocateDirect(vertexCount * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Putting more floats than the capacity throws BufferOverflowException.
     */
    public void setData(float[] values) {
        data.clear();
        // flip sets the limit to the count just written, which bounds the next upload.
        data.put(values).flip();
        changed = true;
    }

    /**
     * Forgets the buffer object, for a new GL context: the next bind makes and fills another.
     */
    public void reset() {
        bufferId = 0;
        changed = true;
    }

    /**
     * Feeds the given attribute slot from this buffer.
     */
    public void bind(int attribute) {
        // Id 0 means no buffer yet, so one is generated lazily on the first bind with a current
        // context.
        if (bufferId == 0) {
            int[] ids = new int[1];
            GLES30.glGenBuffers(1, ids, 0);
            bufferId = ids[0];
        }
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId);
        if (changed) {
            // Resets the position to 0 so the upload starts from the first float.
            data.rewind();
            // limit × 4 bytes, e.g. 8 floats upload 32 bytes.
            GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, data.limit() * 4, data, GLES30.GL_DYNAMIC_DRAW);
            changed = false;
        }
        GLES30.glEnableVertexAttribArray(attribute);
        // Offset 0 into the bound buffer with stride 0, meaning tightly packed pairs.
        GLES30.glVertexAttribPointer(attribute, 2, GLES30.GL_FLOAT, false, 0, 0);
        // The attribute keeps the buffer it was pointed at, so unbinding here does not detach it.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
    }
}
