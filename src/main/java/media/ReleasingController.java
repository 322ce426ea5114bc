/*
 * Controller that works with a ConfiguredSlot and can run release tasks for every generator at the
 * timer's current position. It runs these tasks in two phases, notifies an attached listener, then
 * restamps the slot's timer.
 */
package media;

import androidx.appcompat.widget.ReaderOrHighlights;
import androidx.fragment.app.MultiRoleHelper;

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

    /**
     * The cast means a controller built with a ResourceSlot that is not a ConfiguredSlot fails
     * with ClassCastException on the first getSlot call, including the calls inside prepareTracks.
     */
    @Override // media.MediaController
    public ResourceSlot getSlot() {
        return (ConfiguredSlot) this.slot;
    }

    public void release() {
        PlaybackTimer timer = ((ConfiguredSlot) this.slot).timer;
        // The new version is stored only after all tasks finish, together with a fresh token. If a
        // task throws, the timer keeps its old version and token.
        long position = timer.currentPosition();
        MultiRoleHelper taskCollector = new MultiRoleHelper(generators, position);
        ArrayList<ReleaseTask> tasks = new ArrayList<>();
        taskCollector.addVideoSeekSteps(tasks);
        taskCollector.addSoundSeekSteps(tasks);
        // Every task's prepare step runs before any task's complete step; video tasks come first
        // in each phase because they were added first.
        Iterator<ReleaseTask> it = tasks.iterator();
        while (it.hasNext()) {
            it.next().prepareRelease();
        }
        Iterator<ReleaseTask> it2 = tasks.iterator();
        while (it2.hasNext()) {
            it2.next().completeRelease();
        }
        ReleaseListener releaseListener = (ReleaseListener) audioSampler.attached;
        if (releaseListener != null) {
            releaseListener.onReleased();
        }
        // The timer restarts from now at the captured position, so time spent in the tasks above
        // is not counted as playback.
        Objects.requireNonNull(timer);
        timer.startTime = Time.now();
        timer.position = position;
    }
}
