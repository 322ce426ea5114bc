/*
 * Static helpers for ad and media code. They pack a header into a three-entry initialization list
 * with derived delay and pre-roll values, log and report load failures, and print a hint for
 * registering a test device. Small string and byte tools cover object tags, radix and case checks,
 * C-style byte escaping and UTF-8 byte classes. The methods share no state, and the only call
 * between them is toFrameList using longToBytes.
 */
package util;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import common.DeviceUtil;
import common.ByteSequence;

import adlog.Logger;

import adcore.AdServices;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public class AdUtils {
    /**
     * Writes the eight bytes in the platform's native byte order, so the array layout differs
     * between little- and big-endian hosts.
     */
    public static byte[] longToBytes(long duration) {
        return ByteBuffer.allocate(Long.BYTES).order(ByteOrder.nativeOrder()).putLong(duration).array();
    }

    public static List<byte[]> toFrameList(byte[] header) {
        byte preSkipByte1 = header[10];
        byte preSkipByte2 = header[11];
        // Bytes 10 and 11 form a little-endian unsigned value, so header must be at least 12 bytes
        // long. For example, 0x38 then 0x01 give 312, which becomes 6,500,000 ns below.
        int preSkip = ((Byte.toUnsignedInt(preSkipByte2)) << 8) | Byte.toUnsignedInt(preSkipByte1);
        // Sample count at 48 kHz converted to nanoseconds.
        final long delayNs = preSkip * 1000000000L / 48000L;
        // The pre-roll is fixed at 80,000,000 ns, that is 80 ms, whatever the header holds.
        final long preRollNs = 80000000L;

        // The order is fixed: header, then delay, then pre-roll.
        final List<byte[]> initializationData = new ArrayList<>(3);
        initializationData.add(header);
        initializationData.add(longToBytes(delayNs));
        initializationData.add(longToBytes(preRollNs));
        return initializationData;
    }

    public static void logAdLoadFailure(int adErrorCode, Throwable cause, String message) {
        Logger.logInfo("Ad failed to load : " + adErrorCode);
        Logger.logError(message, cause);
        // Code 3 stops here, so it is logged but never sent to the exception reporter.
        if (adErrorCode == 3) {
            return;
        }
        AdServices.INSTANCE.exceptionReporter.report(cause, message);
    }

    public static boolean isAospBuild() {
        // Calling equals on the literal gives false rather than throwing when java.vendor is
        // unset.
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static void logTestDeviceHint(Context context, boolean isTestDevice) {
        if (isTestDevice) {
            Logger.logInfo("This request is sent from a test device.");
        } else {
            String deviceId = DeviceUtil.getHashedDeviceId(context);
            // The builder is presized from the id length; a null id is written as the text "null".
            Logger.logInfo(new StringBuilder(String.valueOf(deviceId).length() + 102).append("Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"").append(deviceId).append("\")) to get test ads on this device.").toString());
        }
    }

    public static void appendObjectTag(Object obj, StringBuilder builder) {
        if (obj == null) {
            builder.append("null");
        } else {
            String name = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the binary name is used with its
            // package cut off, e.g. "a.b.Outer$1" becomes "Outer$1".
            if (name.length() <= 0) {
                name = obj.getClass().getName();
                int lastDot = name.lastIndexOf('.');
                if (lastDot > 0) {
                    name = name.substring(lastDot + 1);
                }
            }

            // Writes the name, an opening brace and the identity hash in hex, e.g.
            // "Outer$1{1b6d3586"; a null object gives just "null".
            builder.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
        }

    }

    /**
     * The accepted range 2-36 is inclusive.
     */
    public static final int checkRadix(int radix) {
        // Returns its argument unchanged on success, e.g. 16; 1 or 37 throws, with IntRange
        // printing the range as "2..36".
        if (Character.MIN_RADIX <= radix) {
            if (Character.MAX_RADIX >= radix) {
                return radix;
            }
        }

        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
    }

    public static final boolean charsEqualIgnoreCase(char char1, char char2, boolean ignoreCase) {
        if (char1 == char2) {
            return true;
        } else if (!ignoreCase) {
            return false;
        } else {
            char upperCaseChar1 = Character.toUpperCase(char1);
            char upperCaseChar2 = Character.toUpperCase(char2);
            // Lowercasing the uppercase forms as well matches characters whose case mappings do
            // not round-trip; with ignoreCase false only identical chars are equal.
            if (upperCaseChar1 != upperCaseChar2 && Character.toLowerCase(upperCaseChar1) != Character.toLowerCase(upperCaseChar2)) {
                return false;
            }

            return true;
        }
    }

    public static final <T> Set<T> singletonSet(T element) {
        Set set = Collections.singleton(element);
        Intrinsics.checkNotNullExpressionValue(set, "java.util.Collections.singleton(element)");
        return set;
    }

    public static String escapeBytes(ByteSequence input) {
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 7:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                default:
                    // Non-printable bytes are written as three-digit octal escapes.
                    if (b < 32 || b > 126) {
                        builder.append('\\');
                        // Bytes 0x80 to 0xFF are negative in Java and so take this branch too. The
                        // top digit needs only two bits, since a byte has eight; for example, 0x1B
                        // gives "\033" and 0x80, stored as -128, gives "\200".
                        builder.append((char) (((b >>> 6) & 3) + '0'));
                        builder.append((char) (((b >>> 3) & 7) + '0'));
                        builder.append((char) ((b & 7) + '0'));
                    } else {
                        builder.append((char) b);
                    }
                    break;
            }
        }
        return builder.toString();
    }

    public static boolean isAscii(byte b) { return b >= 0; }
    /**
     * Compared as signed values, this is false only for 0x80 to 0xBF, the UTF-8 continuation
     * range; e.g. 0x41 and 0xC3 give true and 0xA9 false.
     */
    public static boolean isNotContinuationByte(byte b) { return b > (byte) 0xBF; }

}
