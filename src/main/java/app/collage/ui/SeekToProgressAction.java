package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageViewDelegate;
import com.dalnono.videocollage.utils.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import messaging.TaskMessages;
import app.collage.bridge.VoidForwarder;

public final class SeekToProgressAction extends Lambda<Unit> implements Function1<Long, Unit> {
    public final CollageViewDelegate delegate;
    public final int percent;

    public SeekToProgressAction(CollageViewDelegate collageViewDelegate, int percent) {
        super(1);
        this.delegate = collageViewDelegate;
        this.percent = percent;
    }

    @Override
    public final Unit invoke(Long duration) {
        // The position is percent of the duration: 25 percent of 8000 gives 2000. The long
        // product passes through float, so products above 2^24 may round.
        long position = (long) (((float) (duration.longValue() * this.percent)) / 100);
        // The reply runs SeekFinishedCallback, which clears the seeking flag.
        Callback callback = new Callback(delegate.activity, new SeekFinishedCallback(this));
        // 3002 seeks playback to the given position and reports back once done.
        TaskMessages.send(delegate.playbackState.channel, 3002, position, new VoidForwarder(callback), null, 8, null);
        return Unit.INSTANCE;
    }
}
