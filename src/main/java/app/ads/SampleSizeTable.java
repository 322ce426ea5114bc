/*
 * One class with four layouts picked by the constructor and recorded in variant. Variants 0 and 1
 * read sample-size tables from atoms, variant 2 holds a polygon of interleaved x,y points with the
 * indices of its lowest and highest y, and variant 3 is a circular buffer. fixedSampleSize and
 * sampleCount change meaning per variant, so only the methods matching the variant give meaningful
 * results.
 */
package app.ads;

import android.util.Log;

import kotlin.collections.ArraysKt;
import text.Strings;

public class SampleSizeTable implements SampleSizeSource, SampleSizeBox {
    // Selects which constructor layout this instance uses; the other fields are reused per layout.
    public final int variant;
    public Object data;
    public int fixedSampleSize;
    public int sampleCount;

    public SampleSizeTable(LegacyLeafAtom atom) {
        variant = 0;
        ByteReader reader = atom.payload;
        data = reader;
        // Skips 12 header bytes, then reads the fixed size and the sample count.
        reader.skip(12);
        fixedSampleSize = ((ByteReader) data).readUnsignedInt();
        sampleCount = ((ByteReader) data).readUnsignedInt();
    }

    @Override
    public int getSampleSize() {
        switch (variant) {
            case 0:
                int size = fixedSampleSize;
                // In variant 0, a fixed size of 0 means each call reads the next size from the
                // reader. The other variants return the field, which is -1 in variant 1 when sizes
                // vary.
                return size == 0 ? ((ByteReader) data).readUnsignedInt() : size;
            default:
                return this.fixedSampleSize;
        }
    }

    // Doubles the circular buffer, moving the head to index 0.
    public void grow() {
        int length = ((Object[]) data).length;
        Object[] grown = new Object[length << 1];
        // For example, length 16 with the head at 5: data[5..16) goes to grown[0..11) and
        // data[0..5) to grown[11..16). The head becomes 0 and the count 16, because grow runs on a
        // full buffer.
        ArraysKt.copyInto((Object[]) data, grown, 0, fixedSampleSize, ((Object[]) data).length);
        ArraysKt.copyInto((Object[]) data, grown, ((Object[]) data).length - fixedSampleSize, 0, fixedSampleSize);
        data = grown;
        fixedSampleSize = 0;
        sampleCount = length;
    }

    @Override
    public int readNextSampleSize() {
        int size = fixedSampleSize;
        // In variant 1, -1 marks variable sizes, so each call reads the next int from the reader.
        return size == -1 ? ((ByteReader) data).readInt() : size;
    }

    /**
     * Combines two classify codes. (1,3) and (3,1) throw, (2,2) gives 2, (4,4) gives 4, any 3 or
     * (4,2) gives 3, and any 1 or (2,4) gives 1. Only codes outside 1 to 4 reach the final throw.
     * For example, (3,2) gives 3 and (1,2) gives 1.
     */
    public int getEdgeCode(int first, int second) {
        if (first == 1 && second == 3) {
            throw new RuntimeException();
        } else if (first == 3 && second == 1) {
            throw new RuntimeException();
        } else if (first == 2 && second == 2) {
            return 2;
        } else {
            if (first == 4 && second == 4) {
                return 4;
            } else if (first == 3 || second == 3 || (first == 4 && second == 2)) {
                return 3;
            } else if (first == 1 || second == 1 || (first == 2 && second == 4)) {
                return 1;
            } else {
                throw new RuntimeException();
            }
        }
    }

    public float getPerpendicularSlope(int from, int to) {
        // Computes -1 divided by the slope (y_to - y_from) / (x_to - x_from). For (0,0) to (2,0)
        // the slope is 0 and the result is negative infinity. Equal points give NaN, which is not
        // infinite.
        return -1.0f / ((((float[]) data)[(to * 2) + 1] - ((float[]) data)[(from * 2) + 1]) / (((float[]) data)[to * 2] - ((float[]) data)[from * 2]));
    }

    public int classify(int index) {
        // The lowest and highest checks must run first, because isInRange throws for those two
        // indices. A point level with the lowest y gives 2, one level with the highest gives 4, a
        // point strictly between them in forward index order gives 1, and any other point gives 3.
        if (isNearStart(index)) {
            return 2;
        }
        if (isNearEnd(index)) {
            return 4;
        }
        if (isInRange(index)) {
            return 1;
        }
        return 3;
    }

    public int getPointCount() {
        return ((float[]) data).length / 2;
    }

    public boolean isInRange(int index) {
        int start = fixedSampleSize;
        int end = sampleCount;
        // Throws when the lowest and highest indices coincide, as happens when every y is equal.
        // When end is below start the range wraps: with start 5 and end 2, the indices above 5 and
        // the indices 0 and 1 are in range.
        if (start == end) {
            throw new IllegalArgumentException();
        } else if (index == start || index == end) {
            throw new IllegalArgumentException();
        } else if (end > start) {
            return index > start && index < end;
        } else {
            return index > start || index < end;
        }
    }

    public boolean isNearStart(int index) {
        return index == fixedSampleSize || Float.isInfinite(getPerpendicularSlope(fixedSampleSize, index));
    }

    public boolean isNearEnd(int index) {
        return index == sampleCount || Float.isInfinite(getPerpendicularSlope(sampleCount, index));
    }

    public int nextIndex(int index) {
        // Wraps from the last point back to 0.
        return index == getPointCount() - 1 ? 0 : index + 1;
    }

    @Override
    public int getSampleCount() {
        switch (variant) {
            case 0:
                return sampleCount;
            default:
                return sampleCount;
        }
    }

    public SampleSizeTable(LeafAtom atom, TrackFormat format) {
        variant = 1;
        ByteReader reader = atom.data;
        data = reader;
        reader.seek(12);
        // Read after seeking to offset 12; a size of 0 means sizes vary per sample.
        int sampleSize = ((ByteReader) data).readInt();
        if ("audio/raw".equals(format.mimeType)) {
            int frameSize = PcmUtil.frameSize(format.pcmEncoding, format.channelCount);
            // A raw-audio size of 0, or one that is not a multiple of the frame size, is replaced
            // by the frame size. For example, a frame size of 4 and a table size of 6 gives 4.
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                Log.w("AtomParsers", Strings.concat(88, "Audio sample size mismatch. stsd sample size: ", frameSize, ", stsz sample size: ", sampleSize));
                sampleSize = frameSize;
            }
        }
        // Stores 0 as -1, the marker that hasFixedSampleSize and readNextSampleSize test for
        // variant 1.
        this.fixedSampleSize = sampleSize == 0 ? -1 : sampleSize;
        this.sampleCount = ((ByteReader) data).readInt();
    }

    public SampleSizeTable() {
        variant = 3;
        // Starts with 16 slots, with the head and count both 0.
        Object[] buffer = new Object[16];
        data = buffer;
    }

    public SampleSizeTable(float[] points) {
        variant = 2;
        data = points;
        // Needs at least one point. Comparisons are strict, so on ties the first lowest and first
        // highest indices are kept.
        float minY = points[1];
        int minIndex = 0;
        for (int index = 0; index < points.length / 2; index++) {
            float y = points[(index * 2) + 1];
            if (y < minY) {
                minIndex = index;
                minY = y;
            }
        }
        this.fixedSampleSize = minIndex;
        float maxY = points[1];
        int maxIndex = 0;
        for (int index = 0; index < points.length / 2; index++) {
            float y = points[(index * 2) + 1];
            if (y > maxY) {
                maxIndex = index;
                maxY = y;
            }
        }
        this.sampleCount = maxIndex;
    }

    @Override
    public boolean hasFixedSampleSize() {
        // Variant 1 uses -1 as its no-fixed-size marker and the other variants use 0.
        return fixedSampleSize != (variant == 1 ? -1 : 0);
    }
}
