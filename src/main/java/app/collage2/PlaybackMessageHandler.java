/*
 * Handles playback messages on the shared PlaybackTimer: play/pause, seeking, and queries for the
 * playing state or for position and duration. A seek repositions the media sources, restarts the
 * timer from the target position and invalidates the renderer. Query answers are computed when the
 * message is handled, then delivered by posting a Runnable to the Handler given at construction.
 */
package app.collage2;

import android.os.Handler;

import androidx.fragment.app.MultiRoleHelper;

import app.texture.ConfiguredSlot;

import callbacks.BooleanCallback;
import app.callback.PairCallback;
import app.callback.VoidCallback;

import clock.Time;


import media.MediaController;

import messages.CollageMessage;

import messaging.BaseMessageHandler;

import pending.PendingSeek;


import seeking.SeekStep;

import app.room.multi.TaggedHolder;

import app.thread.ViewCollageThread;

import timeline.ItemList;

import timing.PlaybackTimer;

import c9.f_2;

import java.util.ArrayList;
import java.util.Objects;

public class PlaybackMessageHandler extends BaseMessageHandler {
    public PlaybackMessageHandler(Handler handler, ViewCollageThread thread, ConfiguredSlot slot) {
        super(handler, thread, slot);
    }

    @Override
    public void handleMessage(CollageMessage message) {
        switch(message.what) {
            // Each branch checks the current state first, so a repeated play or pause message
            // changes nothing. On pause, position is taken from currentPosition() while the timer
            // still counts as playing, and only then is playing cleared.
            case 3001: {
                boolean playing = (Boolean) message.obj;
                PlaybackTimer timer = getPlaybackTimer();
                if (playing) {
                    if (!timer.playing) {
                        timer.playing = true;
                        timer.startTime = Time.now();
                    }
                } else if (timer.playing) {
                    timer.position = timer.currentPosition();
                    timer.playing = false;
                }
                break;
            }
            case 3002: {
                f_2.a().b("handleSeekTo");
                // The target position arrives in obj, and the completion callback arrives
                // separately in extra.
                long position = (Long) message.obj;
                MediaController controller = getController();
                PlaybackTimer timer = getPlaybackTimer();
                MultiRoleHelper seeker = controller.audioSampler;
                TaggedHolder sources = controller.generators;
                MultiRoleHelper operation = new MultiRoleHelper(sources, position);
                ArrayList<SeekStep> steps = new ArrayList<>();
                // Video seek steps are added before sound steps. Every step is prepared before any
                // step is applied.
                operation.addVideoSeekSteps(steps);
                operation.addSoundSeekSteps(steps);
                for (SeekStep step : steps) {
                    step.prepare();
                }
                for (SeekStep step : steps) {
                    step.apply();
                }
                // A pending seek attached to the audio sampler runs after all steps are applied,
                // if one exists.
                PendingSeek pending = (PendingSeek) seeker.attached;
                if (pending != null) {
                    pending.run();
                }
                // Restarting startTime together with setting position makes the timer count on
                // from the seek target.
                timer.startTime = Time.now();
                timer.position = position;
                getCollageRenderer().invalidate();
                VoidCallback callback = (VoidCallback) message.extra;
                // A missing callback throws here, after the seek has already been applied.
                Objects.requireNonNull(callback);
                VoidCallbackTask runnable = new VoidCallbackTask(callback);
                this.handler.post(runnable);
                break;
            }
            case 3004: {
                boolean playing = getPlaybackTimer().playing;
                BooleanCallback callback = (BooleanCallback) message.obj;
                BooleanCallbackRunnable runnable = new BooleanCallbackRunnable(callback, playing);
                this.handler.post(runnable);
                break;
            }
            // Position and duration are read now, so the callback gets the values from when the
            // message was handled, not from when the posted Runnable runs.
            case 3006: {
                PairCallback callback = (PairCallback) message.obj;
                long position = getPlaybackTimer().currentPosition();
                long duration = new ItemList(getCollage()).getDuration();
                Runnable runnable = () -> callback.invoke(position, duration);
                this.handler.post(runnable);
                break;
            }
            // Any code not listed above fails with its number in the message.
            default: {
                throw new IllegalArgumentException(new StringBuilder("Unknown messageCode ")
                        .append(message.what).toString());
            }
        }
    }
}
