/*
 * Wraps one untyped target object, chosen by the constructor, and gives helpers that each cast it
 * back to the one type they need: a MediaExtractor for track lookup, a float array of polygon
 * vertices, a BlockingQueue, a Handler, a SettingsEnvironment, an AdAdapter or a shared set. Track
 * lookup scans the extractor's tracks for a MIME prefix, and the format getters build on that
 * scan. Polygon edges are built in two passes over five-float records: fillEdges writes the
 * coordinates, then computeDirections fills the last slot.
 */
package app.libversion;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;

import com.google.android.gms.internal.ads.z1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.BooleanCallback;
import app.ads.SampleSizeTable;
import app.ads.SettingsV3Transform;

import adapter.AdAdapter;

import environment.SettingsEnvironment;

import app.log.NonFatalLogger;

import model.Payload;

import settings.DefaultSettingsTransform;

import source.DefaultSource;

public class Holder implements BooleanCallback {

    /**
     * Its runtime type depends on which constructor ran, so calling a method meant for another
     * type throws ClassCastException.
     */
    public Object target;

    public Holder(Payload target) {
        this.target = target;
    }

    public Holder(SettingsEnvironment target) {
        this.target = target;
    }

    public Holder(BlockingQueue target) {
        this.target = target;
    }

    // Kind 3 holds a map, kind 4 leaves the target unset, any other kind holds a set.
    public Holder(int kind) {
        if (kind != 3) {
            if (kind != 4) {
                target = new HashSet<>();
            }
        } else {
            target = new HashMap<>();
        }
    }

    public Holder(MediaExtractor target) {
        this.target = target;
    }

    public Holder(Handler target) {
        this.target = target;
    }

    public Holder(float[] target) {
        // The array is read as x,y pairs, so its length must be even and at least 6, which is
        // three vertices. Length 7 fails the first check and length 4 fails with "Not a polygon".
        if (target.length % 2 != 0)
            throw new IllegalArgumentException();
        if (target.length < 6)
            throw new IllegalArgumentException("Not a polygon");
        this.target = target;
    }

    public Holder(AdAdapter target) {
        this.target = target;
    }

    /**
     * LibraryVersionRegistrar sets this lazily with Holder(0), so its target is a HashSet.
     */
    public static volatile Holder instance;

    public boolean hasAudioTrack() {
        return findAudioTrack() != -1;
    }

    public boolean hasVideoTrack() {
        return findVideoTrack() != -1;
       }

    public boolean isTrackMime(int index, String mimePrefix) {
        // Matching is a plain prefix test on the track's MIME string, so "video/" matches every
        // video track type.
        return ((MediaExtractor) target).getTrackFormat(index).getString(MediaFormat.KEY_MIME).startsWith(mimePrefix);
    }

    // Writes into slot 4 of each five-float record the direction code of the edge from vertex i to the next one.
    public void computeDirections(float[] edges) {
        SampleSizeTable table=new SampleSizeTable((float[])target);
        // edges must hold at least five floats per vertex. With 4 vertices that is 20 floats, and
        // slots 4, 9, 14 and 19 are written.
        for (int i = 0; i < getVertexCount(); i++) {
            int next = table.nextIndex(i);
            edges[i * 5 + 4] = table.getEdgeCode(table.classify(i), table.classify(next));
        }
    }

    /**
     * Fills slots 0 to 3 of each record with vertex i and its successor, leaving slot 4 to
     * computeDirections.
     */
    public void fillEdges(float[] edges) {

            for (int i = 0; i < getVertexCount(); i++) {
                // Because nextIndex wraps, the last record closes the polygon. With 4 vertices,
                // record 3 holds vertex 3 followed by vertex 0.
                copyQuad(edges, i, i, nextIndex(i));
            }
        }




    @Override
    public void onChanged(boolean changed) {
        // The changed flag is ignored, and a0 is called only when a player is present.
        z1_2 exoPlayer = ((AdAdapter) target).player;
        if (exoPlayer != null) {
            exoPlayer.a0();
        }
    }


    public MediaFormat getAudioFormat() {
        int track = findAudioTrack();
        // A result of -1 means no track matched, and this throws a RuntimeException with no
        // message.
        if (track == -1) {
            throw new RuntimeException();
        }
        MediaExtractor mediaExtractor = (MediaExtractor) target;
        return mediaExtractor.getTrackFormat(track);
    }

    public int findAudioTrack() {
        return findTrack("audio/");
    }

    public int findTrack(String mimePrefix) {
        MediaExtractor mediaExtractor = (MediaExtractor) target;
        int count = mediaExtractor.getTrackCount();
        for (int i = 0; i < count; i++) {
            // The first match is returned, so if there are several audio tracks the lowest index
            // wins.
            if (isTrackMime(i, mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    public MediaFormat getVideoFormat() {
        int track = findVideoTrack();
        if (track == -1) {
            throw new RuntimeException();
        }
        MediaExtractor mediaExtractor = (MediaExtractor) target;
        return mediaExtractor.getTrackFormat(track);
    }

    public int findVideoTrack() {
        return findTrack("video/");
    }

    public int getVertexCount() {
        // Integer division gives one vertex per x,y pair. For example, length 8 gives 4 vertices.
        return ((float[]) target).length / 2;
    }

    public Set<LibraryVersionInfo> getUnmodifiableSet() {
        Set<LibraryVersionInfo> delegate = (Set<LibraryVersionInfo>) target;
        synchronized (delegate) {
            // The returned wrapper is a read-only live view, so later changes to the underlying
            // set still show through it.
            return Collections.unmodifiableSet(delegate);
        }
    }

    public int nextIndex(int i) {
        // The last index wraps to 0. With 5 vertices, nextIndex(4) is 0 and nextIndex(2) is 3.
        if (i == getVertexCount() - 1) {
            return 0;
        }
        return i + 1;
    }




    public void put(Object object) throws InterruptedException {
        BlockingQueue<Object> queue =(BlockingQueue<Object>)target;
        // The first offer does not block. Only if it fails is a non-fatal report logged, followed
        // by a wait of up to 2 seconds. If the queue is still full, a RuntimeException is thrown,
        // and an interrupt during the wait surfaces as InterruptedException.
        if (!queue.offer(object)){
            NonFatalLogger.report(new Exception("FrameInfo could not be added"));
            if (!queue.offer(object, 2, TimeUnit.SECONDS)){
                 throw new RuntimeException();
            }
        }
    }


    public void putUnchecked(Object object) {
        try {
            put(object);
        } catch (InterruptedException e) {
            // The checked interruption is turned into an unchecked RuntimeException with no
            // message, so callers need not declare it.
            throw new RuntimeException();
        }
    }

    public DefaultSource parseSettings(JSONObject json) throws JSONException {
        // Only a settings_version of exactly 3 takes SettingsV3Transform(6), and any other value
        // takes DefaultSettingsTransform(5). getInt throws JSONException if the key is missing or
        // not numeric.
        return (json.getInt("settings_version") != 3
                ? new DefaultSettingsTransform(5) : new SettingsV3Transform(6))
                .transform(((SettingsEnvironment)target), json);
    }




    /**
     * The message carries messageCode as its what field and obj as its payload, and it is handled
     * on the Handler's own thread.
     */
    public void sendMessage(int messageCode, Object obj) {
        ((Handler) target).obtainMessage(messageCode, obj).sendToTarget();
    }

    public void copyQuad(float[] edges, int targetIndex, int sourceIndex1, int sourceIndex2) {
        // Records are five floats: x1, y1, x2, y2, then the direction slot. For example, targetIndex 2
        // starts at offset 10.
        int offset = targetIndex * 5 + 0;
        // Vertex i starts at float 2*i. For example, sourceIndex1 3 reads floats 6 and 7.
        int sourceOffset = sourceIndex1 * 2;
        edges[offset + 0] = ((float[])target)[sourceOffset];
        edges[offset + 1] = ((float[])target)[sourceOffset + 1];
        sourceOffset = sourceIndex2 * 2;
        edges[offset + 2] = ((float[])target)[sourceOffset];
        edges[offset + 3] = ((float[])target)[sourceOffset + 1];
    }





}
