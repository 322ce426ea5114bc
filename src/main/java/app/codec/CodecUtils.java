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

        // Rounds half up; e.g. 2.5 px becomes 3.
        final int result = (int) (raw + 0.5);

        // A positive size under half a pixel still yields 1, so nonzero dp never collapses to 0.
        return (result == 0 && raw > 0) ? 1 : result;
    }

    public static boolean isMediaUri(Uri uri) {
        // Only content URIs whose authority is media match; null gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            // Keys are csd-0, csd-1, ... in list order.
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBuffers.get(i)));
        }
    }

    public static void setOptionalInt(MediaFormat mediaFormat, String name, int value) {
        // -1 means unset; the key is then left out of the format.
        if (value != -1) {
            mediaFormat.setInteger(name, value);
        }
    }

    public static void decodeTwoByteUtf8(byte b, byte b2, char[] cArr, int i) throws Utf8Exception {
        // Lead bytes below 0xC2 would be overlong encodings.
        if (b < (byte) -62 || isMalformedContinuation(b2)) {
            throw Utf8Exception.create();
        } else {
            cArr[i] = (char) (((b & 31) << 6) | (b2 & 63));
        }
    }

    public static boolean isMalformedContinuation(byte b) {
        // Continuation bytes are 0x80 to 0xBF, i.e. -128 to -65 as signed bytes.
        return b > (byte) -65;
    }

    public static void decodeThreeByteUtf8(byte b, byte b2, byte b3, char[] cArr, int i) throws Utf8Exception {
        // E0 with a second byte below A0 is overlong; ED with a second byte of A0 or more would
        // encode a surrogate.
        if (isMalformedContinuation(b2) || ((b == -32 && b2 < -96) || ((b == -19 && b2 >= -96) || isMalformedContinuation(b3)))) {
            throw Utf8Exception.create();
        } else {
            cArr[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
        }
    }

    public static void decodeFourByteUtf8(byte b, byte b2, byte b3, byte b4, char[] cArr, int i) throws Utf8Exception {
        if (isMalformedContinuation(b2) || ((((b << 28) + (b2 + 112)) >> 30) != 0 || (isMalformedContinuation(b3) || isMalformedContinuation(b4)))) {
            throw Utf8Exception.create();
        }
        int i2 = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // Split the code point into a surrogate pair
        cArr[i] = (char) ((i2 >>> 10) + 55232);
        cArr[i + 1] = (char) ((i2 & 1023) + 56320);
    }

    public static boolean isAscii(byte b) {
        return b >= (byte) 0;
    }

    public static int hashLong(long x) {
        // Folds the high word into the low word, as Long.hashCode does.
        return (int) (x ^ (x >>> 32));
    }

    public static boolean isValidSize(int width, int height) {
        // Limits are inclusive: 512x384 passes; Integer.MIN_VALUE in either dimension fails.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }
}
