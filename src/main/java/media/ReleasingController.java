package media;

import androidx.appcompat.widget.ReaderOrHighlights;
import androidx.fragment.app.MultiRoleHelper;

import app.room.multi.TaggedHolder;
import app.texture.ConfiguredSlot;
import app.texture.ResourceSlot;

import clock.Time;

import listeners.ReleaseListener;

import tasks.ReleaseTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import timing.PlaybackTimer;

public class ReleasingController extends MediaController {
    public final ReaderOrHighlights handler = new ReaderOrHighlights(this);

    public ReleasingController(ResourceSlot resourceSlot) {
        super(resourceSlot);
    }

    @Override // media.MediaController
    public ResourceSlot getApp() {
        // The stored slot is expected to be a ConfiguredSlot; the cast throws otherwise.
        return (ConfiguredSlot) this.app;
    }

    /**
     * Two passes: every task's prepareRelease runs before any task's completeRelease.
     */
    public void release() {
        PlaybackTimer queue = ((ConfiguredSlot) this.app).queue;
        MultiRoleHelper surfaceListener = this.surfaceListener;
        TaggedHolder taggedHolder = this.bus;
        // The new version is stored only after all tasks finish, together with a fresh token. If a
        // task throws, the queue keeps its old version and token.
        long reset = queue.currentPosition();
        MultiRoleHelper keysNotIn = new MultiRoleHelper(taggedHolder, reset);
        ArrayList<ReleaseTask> arrayList = new ArrayList<>();
        keysNotIn.addVideoSeekSteps(arrayList);
        keysNotIn.addSoundSeekSteps(arrayList);
        Iterator<ReleaseTask> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().prepareRelease();
        }
        Iterator<ReleaseTask> it2 = arrayList.iterator();
        while (it2.hasNext()) {
            it2.next().completeRelease();
        }
        ReleaseListener releaseListener = (ReleaseListener) surfaceListener.attached;
        // With no listener set, this notification step is skipped.
        if (releaseListener != null) {
            releaseListener.onReleased();
        }
        Objects.requireNonNull(queue);
        queue.startTime = Time.now();
        queue.position = reset;
    }
}
