/*
 * Bound zero-argument reference that clears the given activity's active editor when it is invoked.
 */
package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnControllerDismissedHandler extends FunctionReferenceImpl implements Function0 {
    public OnControllerDismissedHandler(CollageMakerActivity collageMakerActivity) {
        // Records arity 0, the activity as receiver, and the reference name and signature.
        super(0, collageMakerActivity, CollageMakerActivity.class, "onControllerDismissed", "onControllerDismissed()V", 0);
    }

    @Override
    public final Unit invoke() {
        // Uses the stored receiver, so the activity passed at construction is the one cleared.
        CollageMakerActivity.clearActiveEditor((CollageMakerActivity) this.receiver);
        return Unit.INSTANCE;
    }
}
