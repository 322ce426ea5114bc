/*
 * Completes a seek started by SeekToProgressAction: it clears the delegate's seeking flag and
 * hides its seeking progress container.
 */
package app.collage.ui;

import android.view.View;

import com.dalnono.videocollage.activities.collage_maker.CollageViewDelegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SeekFinishedCallback extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final SeekToProgressAction owner;

    public SeekFinishedCallback(SeekToProgressAction seekToProgressAction) {
        super(1);
        this.owner = seekToProgressAction;
    }

    @Override
    public final Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        CollageViewDelegate delegate = this.owner.delegate;
        // The flag is cleared first, so the check below always picks GONE.
        delegate.seeking = false;
        View progressBarContainer = delegate.seekingProgressBarContainer;
        Intrinsics.checkNotNullExpressionValue(progressBarContainer, "seekingProgressBarContainer");
        // With seeking false this resolves to GONE.
        progressBarContainer.setVisibility(!delegate.seeking ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
