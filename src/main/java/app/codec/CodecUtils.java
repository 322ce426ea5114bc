/*
 * Static helpers for codec setup and byte decoding. They convert dp to pixels, test media URIs and
 * fill MediaFormat keys. They decode UTF-8 sequences into chars, rejecting malformed input with
 * Utf8Exception, and check hashes and sizes.
 */
package app.codec;

import android.content.Context;
import android.media.MediaFormat;
import android.net.Uri;
import android.util.TypedValue;

import encoding.Utf8Exception;

import java.nio.ByteBuffer;
import java.util.List;

public class CodecUtils {

    public static int dpToPx(Context context, float dp) {
        float raw = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());

        // Adds 0.5 and truncates, so 2.6 becomes 3.
        final int result = (int) (raw + 0.5);

        // A tiny positive size such as 0.3 truncates to 0 but returns 1, so it never vanishes.
        return (result == 0 && raw > 0) ? 1 : result;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            // Keys run csd-0, csd-1 and so on in list order; an empty list sets nothing.
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBuffers.get(i)));
        }
    }

    public static void setOptionalInt(MediaFormat mediaFormat, String name, int value) {
        // -1 means absent, leaving the key unset.
        if (value != -1) {
            mediaFormat.setInteger(name, value);
        }
    }

    public static void decodeTwoByteUtf8(byte byte1, byte byte2, char[] resultArr, int resultPos) throws Utf8Exception {
        // Lead bytes below 0xC2 (signed -62) are rejected, covering overlong 0xC0/0xC1 forms. For
        // example, 0xC3 0xA9 gives (3 << 6) | 41 = 233, U+00E9.
        if (byte1 < (byte) -62 || isMalformedContinuation(byte2)) {
            throw Utf8Exception.create();
        } else {
            resultArr[resultPos] = (char) (((byte1 & 31) << 6) | (byte2 & 63));
        }
    }

    public static boolean isMalformedContinuation(byte b) {
        // Continuation bytes are 0x80..0xBF, which is -128..-65 as a signed byte.
        return b > (byte) -65;
    }

    public static void decodeThreeByteUtf8(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws Utf8Exception {
        // A 0xE0 lead byte with a second byte below 0xA0 is overlong. A 0xED lead byte with 0xA0
        // or more would encode a surrogate.
        if (isMalformedContinuation(byte2) || ((byte1 == -32 && byte2 < -96) || ((byte1 == -19 && byte2 >= -96) || isMalformedContinuation(byte3)))) {
            throw Utf8Exception.create();
        } else {
            resultArr[resultPos] = (char) (((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
        }
    }

    public static void decodeFourByteUtf8(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos) throws Utf8Exception {
        if (isMalformedContinuation(byte2) || ((((byte1 << 28) + (byte2 + 112)) >> 30) != 0 || (isMalformedContinuation(byte3) || isMalformedContinuation(byte4)))) {
            throw Utf8Exception.create();
        }
        // For U+1F600, 0x7D + 0xD7C0 gives the high surrogate 0xD83D. 55232 is 0xD800 minus 0x40,
        // which folds in the 0x10000 offset.
        int codePoint = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
        // Split the code point into a surrogate pair
        resultArr[resultPos] = (char) ((codePoint >>> 10) + 55232);
        // Writes a second char, so resultArr needs room at resultPos + 1. The low 0x200 + 0xDC00
        // gives 0xDE00.
        resultArr[resultPos + 1] = (char) ((codePoint & 1023) + Character.MIN_LOW_SURROGATE);
    }

    public static boolean isAscii(byte b) {
        return b >= (byte) 0;
    }

    public static int hashLong(long x) {
        // Folds the high and low 32 bits together, as Long.hashCode does.
        return (int) (x ^ (x >>> 32));
    }

    public static boolean isValidSize(int width, int height) {
        // MIN_VALUE marks an unknown dimension.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
