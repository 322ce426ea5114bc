package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.a_2;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, Outline outline) {
        // Without a drawable the outline gets zero alpha, so the chip casts no visible shadow.
        a_2 drawable = chip.u;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            outline.setAlpha(0f);
        }
    }
}
