/*
 * Shows the mute icon and picks its drawable from a boolean state.
 */
package app.collage.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnono.videocollage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VolumeIconUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ImageView muteIcon;

    public VolumeIconUpdater(ImageView muteIcon) {
        super(1);
        this.muteIcon = muteIcon;
    }

    @Override
    public final Unit invoke(Boolean isMuted) {
        // Unboxing a null state throws.
        boolean value = isMuted.booleanValue();
        this.muteIcon.setVisibility(View.VISIBLE);
        // False selects round_volume_off_24 and true selects round_volume_up_24.
        int iconId = !value ? R.drawable.round_volume_off_24 : R.drawable.round_volume_up_24;
        this.muteIcon.setImageResource(iconId);
        return Unit.INSTANCE;
    }
}
