/*
 * Acts as a multi-role adapter, where each constructor picks one role by setting kind and storing
 * the object that role needs in target. Each method casts target to its own type, so calling a
 * method on an instance built for another role fails with a ClassCastException. The roles shown
 * are: Glide stream-to-file encoding with a pooled buffer, bitmap-to-drawable transcoding,
 * forwarding analytics events to a breadcrumb receiver as JSON, mapping app set ID task failures,
 * turning a content query into a key/value map, edge records in a flat float array, a layout cache
 * in a SparseArray, and a current-thread check. Only zza_2 branches on kind; every other method
 * relies on the caller having used the matching constructor.
 */
package app.core;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import b7.j3_2;
import b7.u5_2;

import binder.ObjectBinding;

import binding.Binding;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.internal.ads.r1_2;

import media.ItemHandle;

import holders.MapHolder;

import app.model.Layout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import main.MainBinding;

import org.json.JSONException;
import org.json.JSONObject;

import records.ItemRecord;

import registry.ItemRegistry;

import app.ads.rw1;
import app.ads.uw1;
import app.ads.vp;
import app.ads.ItemGenerator;

import timeline.SeekableTimeline;

import x6.g4_2;
import x6.i4_2;

public class Dispatcher implements Encoder, ResourceTranscoder<Bitmap, BitmapDrawable>, rw1, vp, j6.i_2, e7.a_2, i4_2, j3_2, e9.b_2, f9.b_2 {

    // Selects which role this instance plays; target holds the matching delegate or state.
    public int kind;
    public Object target;

    public Dispatcher(b6.e_2 source) {
        this.kind = 8;
        this.target = source;
    }

    /**
     * Builds an object with a "name" string and a "parameters" object holding every bundle entry
     * via bundle.get, so name "click" with bundle {id=3} gives name "click" and parameters
     * {"id":3}. A JSONException from JSONObject.put is not caught here; f catches it.
     */
    public static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // Needs the Resources role (kind 5). LazyBitmapDrawableResource wraps the bitmap resource
        // and builds the drawable from these resources only when it is requested.
        return LazyBitmapDrawableResource.obtain((Resources) this.target, resource);
    }

    @Override
    public void b(f9.a_2 handler) {
        // Replaces any earlier handler; f sends events only to the latest one. The message
        // appears only when debug logging is on for the tag.
        this.target = handler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Forwards every argument unchanged to the u5_2 handler stored by the kind 13 constructor.
     */
    @Override
    public void c(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        ((u5_2) this.target).g(url, status, error, body, headers);
    }

    /**
     * Hands the event to the r1_2 handler stored by the kind 6 constructor.
     */
    @Override
    public void d(uw1 event) {
        ((r1_2) this.target).c(event);
    }

    /**
     * Copies the whole input stream into file through a 64 KiB buffer taken from target.
     * Returns false on any IOException, which may leave a partly written file. The input stream is
     * not closed here.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        InputStream inputStream = (InputStream) data;
        // The buffer is borrowed from the pool and handed back in finally, so it returns to the
        // pool whether the copy succeeds or fails.
        byte[] buffer = ((ArrayPool) this.target).get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            // Closing inside the try means an error while flushing on close still gives a false
            // result, not success.
            outputStream.close();
            success = true;
        } catch (IOException exception) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", exception);
            }
        } finally {
            // outputStream stays null when the FileOutputStream constructor throws, for example
            // when the parent directory does not exist.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }

    @Override
    public void f(String name, Bundle bundle) {
        // target is null until b registers a receiver, and events sent before that are dropped
        // without logging.
        f9.a_2 eventHandler = (f9.a_2) this.target;
        if (eventHandler != null) {
            try {
                // The receiver gets the "$A$:" prefix followed by the JSON from serializeEvent.
                eventHandler.a("$A$:" + serializeEvent(name, bundle));
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public Object g(e7.i_2 task) {
        u6.k_2 appSetIdClient = (u6.k_2) this.target;
        // A task for which m() or k() is true is returned unchanged, as is any failure whose
        // exception is not an i6.b_2.
        if (task.m() || task.k()) {
            return task;
        }
        Exception exception = task.i();
        if (!(exception instanceof i6.b_2)) {
            return task;
        }
        // The status code decides the outcome: 43000 gives a failure with the internal-error
        // message and 15 gives the timed-out message. 43001, 43002, 43003 or 17 gives the result
        // of appSetIdClient.b.a(), and any other code returns the original task.
        int statusCode = ((i6.b_2) exception).q.r;
        if (statusCode == 43000) {
            return e7.l_2.c(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
        }
        if (statusCode != 15) {
            return (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) ? appSetIdClient.b.a() : task;
        }
        return e7.l_2.c(new Exception("The operation to get app set ID timed out. Please try again later."));
    }

    // Keys encode a group in the thousands and an index within that group.
    public void loadLayout(int key) {
        // Key 2015 gives group 2, index 15. The index must lie within the group's array, or the
        // lookup throws ArrayIndexOutOfBoundsException.
        int group = key / 1000;
        int index = key % 1000;
        Layout layout = ItemRegistry.getGroup(group)[index].getLayout();
        ((SparseArray) this.target).put(key, layout);
    }

    /**
     * hasLayout tests for non-null, so a layout stored as null is fetched from the registry again
     * on every call.
     */
    public void ensureLayout(int key) {
        if (!hasLayout(key)) {
            loadLayout(key);
        }
    }

    public Binding createBinding(SeekableTimeline timeline) {
        // Needs the MainBinding stored by the kind 17 constructor.
        return new ObjectBinding((MainBinding) this.target, timeline);
    }

    public ItemGenerator getResult(ItemHandle handle) {
        // getRecord returns null for a handle with no record, and reading generator from it then
        // throws NullPointerException.
        return getRecord(handle).generator;
    }

    public Set<ItemHandle> getHandles() {
        // keySet is a view backed by the holder's map, so later map changes show through it and
        // removals through it remove map entries.
        return ((Map) ((MapHolder) this.target).map).keySet();
    }

    // Values are stored in groups of five floats: an edge's start x, y, end x, y and direction code.
    public int getCount() {
        // The float-array constructor only accepts lengths divisible by five, so length 15 gives
        // exactly 3 edges.
        return ((float[]) this.target).length / 5;
    }

    public ItemRecord getRecord(ItemHandle handle) {
        return (ItemRecord) ((Map) ((MapHolder) this.target).map).get(handle);
    }

    public float getStartX(int index) {
        // Edge i starts at element i*5: edge 2 reads x from element 10, y from 11, end x from 12
        // and end y from 13. No getter reads the direction code at offset 4.
        return ((float[]) this.target)[index * 5];
    }

    public float getEndX(int index) {
        return ((float[]) this.target)[index * 5 + 2];
    }

    public float getStartY(int index) {
        return ((float[]) this.target)[index * 5 + 1];
    }

    public float getEndY(int index) {
        return ((float[]) this.target)[index * 5 + 3];
    }

    public boolean hasLayout(int key) {
        return ((SparseArray) this.target).get(key) != null;
    }

    public void setEnd(int index, float endX, float endY) {
        // Only the end coordinates of the edge change. The array is the one given to the
        // constructor, stored without copying, so the caller's array sees the write.
        int base = index * 5;
        float[] values = (float[]) this.target;
        values[base + 2] = endX;
        values[base + 3] = endY;
    }

    public void checkThread() {
        // Compares thread identity with the stored thread and throws a RuntimeException with no
        // message on mismatch. With the Handler constructor, the stored thread is that looper's
        // thread.
        if (Thread.currentThread() != this.target) {
            throw new RuntimeException();
        }
    }

    @Override
    public Object zza_2() {
        switch (this.kind) {
            case 7:
                // The int constructor leaves target null for kind 7, so this returns null unless
                // target was assigned afterwards.
                return this.target;
            default: {
                g4_2 contentQuery = (g4_2) this.target;
                // Column 0 of each row becomes the key and column 1 the value, using the uri b and
                // the projection h of the g4_2.
                Cursor cursor = contentQuery.a.query(contentQuery.b, g4_2.h, null, null, null);
                if (cursor == null) {
                    // Both the null-cursor and zero-row cases return the shared immutable empty
                    // map, so callers must not add to it. In the zero-row case the cursor is still
                    // closed by finally.
                    return Collections.emptyMap();
                }
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    Map<String, String> values;
                    // Small results use ArrayMap sized to count. Above 256 rows, a HashMap with
                    // capacity count and load factor 1.0 holds all rows without rehashing. A
                    // duplicate key keeps its last row.
                    if (count <= 256) {
                        values = new ArrayMap<>(count);
                    } else {
                        values = new HashMap<>(count, 1.0F);
                    }
                    while (cursor.moveToNext()) {
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                    return values;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    public Dispatcher(u5_2 responseHandler) {
        this.kind = 13;
        this.target = responseHandler;
    }

    public Dispatcher(com.google.android.gms.common.internal.e_2 client) {
        this.kind = 9;
        this.target = client;
    }

    public Dispatcher(r1_2 adsHandler) {
        this.kind = 6;
        this.target = adsHandler;
    }

    public Dispatcher(u6.j_2 appSetIdSource) {
        this.kind = 10;
        this.target = appSetIdSource;
    }

    public Dispatcher(u6.k_2 appSetIdClient) {
        this.kind = 11;
        this.target = appSetIdClient;
    }

    public Dispatcher(g4_2 contentQuery) {
        this.kind = 12;
        this.target = contentQuery;
    }

    public Dispatcher(Handler handler) {
        // Delegates to the Thread constructor, so checkThread then accepts only the looper's
        // thread.
        this(handler.getLooper().getThread());
    }

    public Dispatcher(MainBinding mainBinding) {
        this.kind = 17;
        this.target = mainBinding;
    }

    public Dispatcher(Thread thread) {
        this.kind = 21;
        this.target = thread;
    }

    public Dispatcher(float[] values) {
        this.kind = 20;
        // kind is set before the length check, but a throwing constructor never yields an object.
        // Length 10 is accepted and length 12 throws IllegalArgumentException.
        if (values.length % 5 != 0) {
            throw new IllegalArgumentException();
        }
        this.target = values;
    }

    public Dispatcher(ArrayPool bufferPool) {
        this.kind = 4;
        this.target = bufferPool;
    }

    public Dispatcher(MapHolder holder) {
        this.kind = 16;
        this.target = holder;
    }

    public Dispatcher(Resources resources) {
        this.kind = 5;
        this.target = resources;
    }

    /**
     * kind is stored as given, and target depends on it. Kind 1 gets a HashMap, 3 an asynchronous
     * main-looper Handler, 7 and 14 null, 15 the SparseArray used by the layout methods, 18 a
     * SparseBooleanArray and 19 an empty MediaFormat. Any other value, including kinds that other
     * constructors use, gets an ArrayDeque.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new HashMap<>();
                return;
            case 3: {
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Handler.createAsync exists from API 28, so only older platforms take the
                    // reflection path.
                    handler = Handler.createAsync(mainLooper);
                } else {
                    // Asynchronous handler through the hidden constructor on older platforms.
                    try {
                        handler = Handler.class
                                .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the hidden constructor cannot be reached, the fallback is an ordinary
                        // synchronous Handler on the main looper.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // A failure thrown inside the constructor is unwrapped: runtime exceptions
                        // and errors are rethrown as they are, and checked causes are wrapped in a
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            }
            case 7:
            case 14:
                return;
            case 15:
                this.target = new SparseArray<>();
                return;
            case 18:
                this.target = new SparseBooleanArray();
                return;
            case 19:
                this.target = new MediaFormat();
                return;
            default:
                this.target = new ArrayDeque<>();
        }
    }
}
