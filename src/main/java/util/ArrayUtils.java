/*
 * Static helpers for flat float arrays of interleaved x, y pairs, each ignoring a trailing odd
 * element, plus small wrappers for value suppliers and suppressed exceptions.
 */
package util;

import java.io.Serializable;

import app.model.Size2;

import values.ValueSupplier;
import values.SerializableCachingSupplier;
import values.CachingSupplier;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

public class ArrayUtils {

    // Maps pixel coordinates to the range -1..1.
    public static void normalizeCoords(float[] coords, Size2 target) {
        int maxLength = coords.length / 2;
        // For width 200, x = 0 maps to -1, 100 to 0 and 200 to 1; y uses the height the same way.
        for (int i = 0; i < maxLength; i++) {
            coords[i * 2] = coords[i * 2] / target.width * 2 - 1f;
            coords[i * 2 + 1] = coords[i * 2 + 1] / target.height * 2 - 1f;
        }
    }

    /**
     * Offset 0 picks x and 1 picks y; the result is the midpoint of the smallest and largest, e.g.
     * x values 2, 10, 4 give 6.
     */
    public static float centerOfCoords(float[] coords, int offset) {
        float start = coords[offset];
        float end = coords[offset];
        int sampleCount = coords.length / 2;
        for (int i = 0; i < sampleCount; i++) {
            start = Math.min(start, coords[i * 2 + offset]);
            end = Math.max(end, coords[i * 2 + offset]);
        }
        return (start + end) / 2f;
    }

    public static void scaleYUp(float[] coords, float scale) {
        int sampleCount = coords.length / 2;
        for (int i = 0; i < sampleCount; i++) {
            coords[i * 2 + 1] *= scale;
        }
    }

    public static void scaleYDown(float[] coords, float scale) {
        int sampleCount = coords.length / 2;
        for (int i = 0; i < sampleCount; i++) {
            coords[i * 2 + 1] /= scale;
        }
    }

    public static <T> ValueSupplier<T> wrapSerializable(ValueSupplier<T> data) {
        // Suppliers that already cache are returned as they are, so wrapping twice adds no layer;
        // others get the serializable wrapper only when they are Serializable.
        if (!(data instanceof CachingSupplier) && !(data instanceof SerializableCachingSupplier)) {
            return data instanceof Serializable ? new SerializableCachingSupplier(data) : new CachingSupplier(data);
        }
        return data;
    }

    public static final void addSuppressed(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Self-suppression is skipped, since Throwable.addSuppressed rejects a throwable added to
        // itself.
        if (receiver != exception) {
            ExceptionsKt.addSuppressed(receiver, exception);
        }
    }
}
