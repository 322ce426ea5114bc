package app.collage.ui;

import android.view.View;

import com.dalnono.videocollage.activities.collage_maker.CollageViewDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekBarVisibilityUpdater extends Lambda<Unit> implements Function1<Long, Unit> {
    public final CollageViewDelegate delegate;

    public SeekBarVisibilityUpdater(CollageViewDelegate collageViewDelegate) {
        super(1);
        this.delegate = collageViewDelegate;
    }

    @Override
    public final Unit invoke(Long duration) {
        // Only a duration of exactly zero hides the controls (8 is View.GONE); any other value
        // shows them. A null value throws on unboxing.
        if (duration.longValue() == 0) {
            CollageViewDelegate.setControlsVisibility(this.delegate, View.GONE);
        } else {
            CollageViewDelegate.setControlsVisibility(this.delegate, View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
