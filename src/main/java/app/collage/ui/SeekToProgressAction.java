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
    public final int maxProgress;

    public SeekToProgressAction(CollageViewDelegate collageViewDelegate, int maxProgress) {
        super(1);
        this.delegate = collageViewDelegate;
        this.maxProgress = maxProgress;
    }

    @Override
    public final Unit invoke(Long progress) {
        // Progress is a percent of maxProgress: 25 with maxProgress 8000 gives 2000. The long
        // product passes through float, so products above 2^24 may round.
        long position = (long) (((float) (progress.longValue() * ((long) this.maxProgress))) / ((float) 100));
        CollageViewDelegate delegate = this.delegate;
        // The reply runs SeekFinishedCallback, which clears the seeking flag.
        Callback callback = new Callback(delegate.activity, new SeekFinishedCallback(this));
        // 3002 seeks playback to the given position and reports back once done.
        TaskMessages.send(delegate.playbackState.channel, 3002, position, new VoidForwarder(callback), null, 8, null);
        return Unit.INSTANCE;
    }
}
