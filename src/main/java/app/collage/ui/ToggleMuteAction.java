/*
 * Sends a sound change for the cell when the mute state changes. When the change has been applied,
 * HideSeekingProgressBarAction hides the seeking indicator.
 */
package app.collage.ui;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;
import com.dalnono.videocollage.utils.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import messaging.TaskMessages;
import app.collage.bridge.CellBridge;
import app.collage.bridge.VoidNotifier;

public final class ToggleMuteAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final CollageMakerActivity activity;

    public ToggleMuteAction(CollageMakerActivity collageMakerActivity) {
        super(1);
        this.activity = collageMakerActivity;
    }

    @Override
    public final Unit invoke(Boolean muted) {
        // A null state sends nothing.
        if (muted != null) {
            CellBridge bridge = this.activity.getViewModel().cellControls;
            // Muted true sends false, and muted false sends true.
            boolean enabled = !muted.booleanValue();
            // The callback is tied to the activity and runs HideSeekingProgressBarAction once the
            // message is answered.
            Callback callback = new Callback(this.activity, new HideSeekingProgressBarAction(this));
            // 2009 sends the new sound state and reports back when it was applied.
            TaskMessages.send(bridge.cellMessageSender, 2009, enabled, new VoidNotifier(callback), null, 8, null);
        }
        return Unit.INSTANCE;
    }
}
