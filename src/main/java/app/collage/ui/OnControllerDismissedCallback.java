/*
 * Zero-argument function reference bound to a collage maker activity; calling it clears the
 * activity's active editor.
 */
package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnControllerDismissedCallback extends FunctionReferenceImpl implements Function0 {
    public OnControllerDismissedCallback(CollageMakerActivity collageMakerActivity) {
        // Arity 0, with the activity as the bound receiver and the given name and signature as its
        // description.
        super(0, collageMakerActivity, CollageMakerActivity.class, "onControllerDismissed", "onControllerDismissed()V", 0);
    }

    @Override
    public final Unit invoke() {
        // The receiver set in the constructor is cast back to the activity.
        CollageMakerActivity.clearActiveEditor((CollageMakerActivity) this.receiver);
        return Unit.INSTANCE;
    }
}
