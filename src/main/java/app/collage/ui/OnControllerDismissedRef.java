/*
 * Bound function reference that clears the active editor of the activity it was built with.
 */
package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnControllerDismissedRef extends FunctionReferenceImpl implements Function0 {
    public OnControllerDismissedRef(CollageMakerActivity collageMakerActivity) {
        // Zero arguments, bound to the activity, described by the given name and signature.
        super(0, collageMakerActivity, CollageMakerActivity.class, "onControllerDismissed", "onControllerDismissed()V", 0);
    }

    @Override
    public final Unit invoke() {
        // The receiver field holds the activity passed in the constructor.
        CollageMakerActivity.clearActiveEditor((CollageMakerActivity) this.receiver);
        return Unit.INSTANCE;
    }
}
