/*
 * Wraps the activity's bindLayoutButtonVisibility as a no-argument Kotlin function, so code that
 * takes a Function0 can rerun that binding whenever it likes. Each invoke makes the call once and
 * returns Unit.
 */
package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutButtonVisibilityAction extends Lambda<Unit> implements Function0<Unit> {
    public final CollageMakerActivity activity;

    public LayoutButtonVisibilityAction(CollageMakerActivity collageMakerActivity) {
        super(0);
        this.activity = collageMakerActivity;
    }

    /**
     * Each call runs bindLayoutButtonVisibility on the held activity; the action keeps a strong
     * reference to it.
     */
    @Override
    public final Unit invoke() {
        this.activity.bindLayoutButtonVisibility();
        return Unit.INSTANCE;
    }
}
