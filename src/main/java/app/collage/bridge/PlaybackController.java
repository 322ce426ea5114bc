/*
 * Controls playback through the playing-control sender: setPlaying stores the flag and sends
 * message 3001, and requestPosition asks for a pair of values whose second reaches a Callback.
 * Building the controller already sends a play request.
 */
package app.collage.bridge;

import app.callback.PairCallback;
import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.PlayingControlMessageSender;
import app.messaging.SendExtensions;
import com.dalnono.videocollage.utils.Callback;

public final class PlaybackController {
    public final PlayingControlMessageSender playingControlMessageSender;

    public boolean playing;

    /** The sender under the names the collage view uses. */
    public final PlayingControlMessageSender channel;
    public final PlayingControlMessageSender updates;

    public PlaybackController(PlayingControlMessageSender playingControlMessageSender) {
        Intrinsics.checkNotNullParameter(playingControlMessageSender, "playingControlMessageSender");
        this.playingControlMessageSender = playingControlMessageSender;
        this.channel = playingControlMessageSender;
        this.updates = playingControlMessageSender;
        // The field is set directly and setPlaying(true) then also sends message 3001, so a newly
        // built controller always asks the worker to play.
        this.playing = true;
        setPlaying(true);
    }

    /**
     * Each call sends a new PairCallback; the Callback receives the second argument, named
     * duration, through dispatchValue.
     */
    public final void requestPosition(Callback<Long> callback) {
        this.playingControlMessageSender.sendMessage(new PairCallback() {
            @Override
            public void invoke(long position, long duration) {
                callback.dispatchValue(duration);
            }
        });
    }

    public final void setPlaying(boolean playing) {
        // The flag is stored before sending, so it reflects the request, not any confirmation from
        // the worker.
        this.playing = playing;
        SendExtensions.send(this.playingControlMessageSender, 3001, playing, null, null, 12, null);
    }

    /** requestPosition under the names the collage view and the export dialog use. */
    public final void addListener(Callback<Long> callback) {
        requestPosition(callback);
    }

    public final void request(Callback<Long> callback) {
        requestPosition(callback);
    }
}
