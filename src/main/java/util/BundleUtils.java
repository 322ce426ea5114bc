/*
 * Builds Android Bundles from key-value pairs, validates a binary audio frame header against
 * stream metadata, and locates the end-of-central-directory record at the tail of a ZIP file.
 * Header validation runs in order: isValidFrameHeader checks the 32-bit header word, then
 * readFrameValue and decodeBlockSize read variable-length fields, and then the sample rate and a
 * CRC-8 byte are checked. Each of these reads advances the shared ParsableBytes position. The ZIP
 * search reads the tail into a little-endian buffer and scans it backwards, and the int read and
 * write helpers work on raw little-endian byte arrays.
 */
package util;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;

import holders.LongHolder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import common.StreamMetadata;
import common.ParsableBytes;
import app.ads.Ints;

import kotlin.jvm.internal.Intrinsics;

public class BundleUtils {
    /**
     * The shortest end-of-central-directory record is 22 bytes; its two-byte comment length sits
     * at offset 20.
     */
    private static final int END_TAG_SIZE = 22;
    private static final int EOCD_SIG = 0x06054b50;
    private static final int END_COMMENT_LENGTH_OFFSET = 20;

    public static float interpolate(float minWeight, float maxWeight, float fraction) {
        return MathUtils.interpolate(maxWeight, minWeight, fraction, minWeight);
    }

    /**
     * Each value goes to the Bundle setter for its runtime type, and a null value is stored as a
     * null String. A later pair replaces an earlier one with the same key, and a first element
     * that is not a String fails the cast.
     */
    public static final Bundle toBundle(kotlin.Pair... pairs) {
        Bundle bundle = new Bundle(pairs.length);

        for (int i = 0; i < pairs.length; ++i) {
            kotlin.Pair pair = pairs[i];
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            if (value == null) {
                bundle.putString(key, (String) null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else {
                Class componentType;
                // String is a CharSequence, so String arrays are tested first to use
                // putStringArray.
                if (value instanceof Object[]) {
                    componentType = value.getClass().getComponentType();
                    Intrinsics.checkNotNull(componentType);
                    if (Parcelable.class.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, (Parcelable[]) value);
                    } else if (String.class.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, (String[]) value);
                    } else if (CharSequence.class.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, (CharSequence[]) value);
                    } else {
                        // Other arrays of a Serializable component type, e.g. Integer[], are
                        // stored whole as Serializable; an Object[] throws.
                        if (!Serializable.class.isAssignableFrom(componentType)) {
                            throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + '\"');
                        }

                        bundle.putSerializable(key, (Serializable) value);
                    }
                } else if (value instanceof Serializable) {
                    bundle.putSerializable(key, (Serializable) value);
                } else if (value instanceof IBinder) {
                    bundle.putBinder(key, (IBinder) value);
                } else if (value instanceof Size) {
                    bundle.putSize(key, (Size) value);
                } else {
                    if (!(value instanceof SizeF)) {
                        String canonicalName = value.getClass().getCanonicalName();
                        throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + key + '\"');
                    }

                    bundle.putSizeF(key, (SizeF) value);
                }
            }
        }

        return bundle;
    }

    /**
     * Returns true only when the header word, frame value, block size, sample rate and CRC byte
     * all agree with metadata; the reads move frame's position and it is not restored here.
     */
    public static boolean isValidFrameHeader(ParsableBytes frame, StreamMetadata metadata, int blockSizeKey, LongHolder scratch) {
        boolean valid;
        checks:
        {
            int frameStartPosition = frame.getPosition();
            long frameHeader = frame.readUnsignedInt();
            // The top 16 bits must equal blockSizeKey exactly; their lowest bit tells
            // readFrameValue whether to scale the value.
            long frameHeaderKey = frameHeader >>> 16;
            if (frameHeaderKey != (long) blockSizeKey) {
                return false;
            } else {
                boolean isBlockSizeKnown = (frameHeaderKey & 1L) == 1L;
                // Below the key sit the block size code in bits 12 to 15, the sample rate code in
                // 8 to 11, the channel assignment in 4 to 7 and the bits-per-sample code in 1 to
                // 3; bit 0 must be clear.
                int blockSizeBits = (int) ((frameHeader >> 12 & 15L));
                int sampleRateBits = (int) (frameHeader >> 8 & 15L);
                int channelAssignmentBits = (int) ((frameHeader >> 4 & 15L));
                int bitsPerSampleBits = (int) ((frameHeader >> 1 & 7L));
                boolean channelAssignmentIsValid;
                // Codes 0 to 7 hold channelCount - 1, so code 1 passes for two channels; 8 to 10
                // need exactly two channels; 11 to 15 always fail.
                if (channelAssignmentBits <= 7) {
                    channelAssignmentIsValid = channelAssignmentBits == metadata.channelCount - 1;
                } else {
                    channelAssignmentIsValid = channelAssignmentBits <= 10 && metadata.channelCount == 2;
                }

                // A bits-per-sample code of 0 passes for any stream.
                if (channelAssignmentIsValid && (bitsPerSampleBits == 0 || bitsPerSampleBits == metadata.bitsPerSampleKey) && (frameHeader & 1L) != 1L) {
                    if (!readFrameValue(frame, metadata, isBlockSizeKnown, scratch)) {
                        valid = false;
                    } else {
                        // decodeBlockSize may read one or two more bytes, so it must run after the
                        // frame value and before any sample rate bytes.
                        int blockSize = decodeBlockSize(frame, blockSizeBits);
                        if (blockSize != -1 && blockSize <= metadata.maxBlockSize) {
                            long sampleRate = (long) metadata.sampleRate;
                            // Code 0 reads nothing and accepts the stream rate, and codes 1 to 11
                            // must equal sampleRateKey. Code 12 reads one byte in kHz, so 44 must
                            // meet 44000. Codes 13 and 14 read two bytes in Hz or tens of Hz, so
                            // 4410 under code 14 means 44100. Code 15 fails.
                            if (sampleRateBits != 0) {
                                if (sampleRateBits <= 11) {
                                    if (sampleRateBits != metadata.sampleRateKey) {
                                        valid = false;
                                        break checks;
                                    }
                                } else if (sampleRateBits == 12) {
                                    if ((long) (frame.readUnsignedByte() * 1000) != sampleRate) {
                                        valid = false;
                                        break checks;
                                    }
                                } else {
                                    if (sampleRateBits > 14) {
                                        valid = false;
                                        break checks;
                                    }

                                    long readValue = (long) frame.readUnsignedShort();
                                    if (sampleRateBits == 14) {
                                        readValue = readValue * 10L;
                                    }

                                    if (readValue != sampleRate) {
                                        valid = false;
                                        break checks;
                                    }
                                }
                            }

                            // The CRC byte is read first, so frameEndPosition lies just past it
                            // and the loop stops one byte short.
                            long expectedCrc = (long) frame.readUnsignedByte();
                            int frameEndPosition = frame.getPosition();
                            int crc = 0;

                            // CRC-8 over the header bytes, up to but excluding the CRC byte.
                            for (int crcPosition = frameStartPosition; crcPosition < frameEndPosition - 1; ++crcPosition) {
                                // Each step XORs the running value with the next byte and looks
                                // the low eight bits up in the table.
                                crc = Ints.CRC8_TABLE[(int) ((long) crc ^ (long) (frame.data[crcPosition] & 255) & 255L)];
                            }

                            valid = expectedCrc == (long) crc;
                        } else {
                            valid = false;
                        }
                    }
                } else {
                    valid = false;
                }
            }
        }

        return valid;
    }

    public static void requireLittleEndian(ByteBuffer bb) {
        if (bb.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
     * Returns the record as a little-endian slice starting at its signature, paired with its
     * absolute file offset, or null when the file is under 22 bytes or no record matches.
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(RandomAccessFile zip, int maxCommentSize) throws IOException {
        long fileSize = zip.length();
        if (fileSize < END_TAG_SIZE) {
            return null;
        }
        // For a 1,000-byte file and maxCommentSize 65,535 this is min(65,535, 978) + 22 = 1,000,
        // so the whole file is read from offset 0.
        int bufferSize = (int) Math.min(maxCommentSize, fileSize - END_TAG_SIZE) + END_TAG_SIZE;
        ByteBuffer eocdBuffer = ByteBuffer.allocate(bufferSize);
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long eocdBufferStart = fileSize - eocdBuffer.capacity();
        zip.seek(eocdBufferStart);
        zip.readFully(eocdBuffer.array(), eocdBuffer.arrayOffset(), eocdBuffer.capacity());

        requireLittleEndian(eocdBuffer);

        int eocdPosition = -1;
        int capacity = eocdBuffer.capacity();
        if (capacity >= END_TAG_SIZE) {
            // The comment length field is 16 bits, so the record cannot start more than 65,535
            // bytes before the last 22.
            int maxCommentLength = Math.min(capacity - END_TAG_SIZE, 65535);
            for (int i = 0; i <= maxCommentLength; i++) {
                int aCurrByteIndex = capacity - END_TAG_SIZE - i;
                int eocdSigValue = eocdBuffer.getInt(aCurrByteIndex);
                if (eocdSigValue == EOCD_SIG) {
                    int commentLengthValue =
                            eocdBuffer.getShort(aCurrByteIndex + END_COMMENT_LENGTH_OFFSET);

                    // i is the number of bytes after the candidate record, scanned from 0 upward,
                    // and the char cast reads the short as 0 to 65,535. A signature found inside a
                    // comment is rejected unless its length field happens to equal i.
                    if ((char) commentLengthValue == i) {
                        eocdPosition = aCurrByteIndex;
                        break;
                    }
                }
            }
        }
        if (eocdPosition == -1) {
            return null;
        }
        ((Buffer) eocdBuffer).position(eocdPosition);
        // slice() resets the order to big-endian, so little-endian is set again.
        ByteBuffer endOfCentralDirectory = eocdBuffer.slice();
        endOfCentralDirectory.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(endOfCentralDirectory, eocdBufferStart + (long) eocdPosition);
    }


    public static long readUnsignedInt(byte[] buffer, int offset) {
        int result = (buffer[offset] & 0xFF) |
                ((buffer[offset + 1] & 0xFF) << 8) |
                ((buffer[offset + 2] & 0xFF) << 16) |
                ((buffer[offset + 3] & 0xFF) << 24);

        // Bytes are little-endian, e.g. 01 00 00 80 gives 0x80000001; the mask keeps FF FF FF FF
        // as 4,294,967,295 rather than -1.
        return result & 0xFFFFFFFFL;
    }

    public static void writeLittleEndianInt(byte[] buffer, long value, int offset) {
        // Writes the low four bytes least significant first, e.g. 0x12345678 becomes 78 56 34 12;
        // higher bits are dropped.
        for (int i = 0; i < Integer.BYTES; i++) {
            buffer[offset + i] = (byte) ((value >> (i * Byte.SIZE)) & 0xFF);
        }
    }
    /**
     * Code 1 gives 192, and codes 2 to 5 give 576, 1152, 2304 and 4608. Codes 6 and 7 read one or
     * two bytes and add 1, giving 1 to 256 or 1 to 65,536. Codes 8 to 15 give 256 up to 32,768.
     * Code 0, or any other value, gives -1, which the caller rejects.
     */
    public static int decodeBlockSize(ParsableBytes frame, int blockSizeBits) {
        switch (blockSizeBits) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (blockSizeBits - 2);
            case 6:
                return frame.readUnsignedByte() + 1;
            case 7:
                return frame.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (blockSizeBits - 8);
            default:
                return -1;
        }
    }

    /**
     * Leaves scratch untouched and returns false when the coded number cannot be read. Otherwise
     * it stores the number, multiplied by maxBlockSize when the flag bit is clear; e.g. 5 with
     * maxBlockSize 4096 gives 20480.
     */
    public static boolean readFrameValue(ParsableBytes frame, StreamMetadata metadata, boolean isBlockSizeKnown, LongHolder scratch) {
        long frameValue;
        try {
            frameValue = frame.readUtf8EncodedLong();
        } catch (NumberFormatException e) {
            return false;
        }
        if (!isBlockSizeKnown) {
            frameValue = frameValue * (long) metadata.maxBlockSize;
        }
        scratch.value = frameValue;
        return true;
    }

}
