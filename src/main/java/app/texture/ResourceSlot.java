/*
 * Holds at most one pending MediaController and a TaggedHolder of handles whose removals go to
 * TextureDeleter. acquire builds the handle through the overridable createHandle, and
 * releaseHandle clears it. release clears the pending handle's generators first and then every key
 * in handles.
 */
package app.texture;

import app.room.multi.TaggedHolder;

import media.MediaController;

import params.Params;

import java.util.ArrayList;
import java.util.Map;

public class ResourceSlot {

    public final int frameRate;
    public final Params owner;
    public final TaggedHolder handles = new TaggedHolder(TextureDeleter.INSTANCE);
    public MediaController pendingHandle;

    public ResourceSlot(int frameRate, Params params) {
        this.frameRate = frameRate;
        owner = params;
    }

    public MediaController createHandle() {
        return new MediaController(this);
    }

    public MediaController getHandle() {
        return pendingHandle;
    }

    public void acquire() {
        if (pendingHandle != null) {
            // A second acquire without releaseHandle in between throws, so callers must release
            // before acquiring again.
            throw new RuntimeException();
        }
        pendingHandle = createHandle();
    }

    public void release() {
        releaseHandle();
        // The keys are copied into a new list first, so the removal does not walk the live key set
        // of the map it is emptying.
        handles.removeAll(new ArrayList<>(((Map) handles.first).keySet()));
    }

    public void releaseHandle() {
        if (pendingHandle != null) {
            TaggedHolder generators = pendingHandle.generators;
            generators.removeAll(new ArrayList<>(((Map) generators.first).keySet()));
            pendingHandle = null;
        }
    }
}
