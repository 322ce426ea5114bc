/*
 * Runs once the sound change sent by ToggleMuteAction has been applied. It hides the activity's
 * seeking progress container, then calls the activity's setupMuteRequest.
 */
package app.collage.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideSeekingProgressBarAction extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final ToggleMuteAction owner;

    public HideSeekingProgressBarAction(ToggleMuteAction toggleMuteAction) {
        super(1);
        this.owner = toggleMuteAction;
    }

    @Override
    public final Unit invoke(Unit unit) {
        // The Unit argument carries no data but must not be null.
        Intrinsics.checkNotNullParameter(unit, "it");
        FrameLayout progressBarContainer = this.owner.activity.getBinding().seekingProgressBarContainer;
        Intrinsics.checkNotNullExpressionValue(progressBarContainer, "binding.seekingProgressBarContainer");
        progressBarContainer.setVisibility(View.GONE);
        // Called after the container is hidden, with the activity held by the owning action.
        CollageMakerActivity.setupMuteRequest(this.owner.activity);
        return Unit.INSTANCE;
    }
}
