/*
 * One click listener class serves two kinds of target, chosen by mode: modes 0 and 1 pass the
 * clicked ColorView to ColorPickerController.onColorClick, and mode 2 sends its color to a
 * RecentColorsPicker.
 */
package colorpicker;

import android.view.View;

import app.colorpicker.ui.RecentColorsPicker;

import com.dalnono.videocollage.color_picker.views.ColorView;

public final class ColorViewClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public void onClick(View view) {
        // In every branch the clicked view must be a ColorView and the target's type must fit the
        // mode, or a cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                ColorPickerController.onColorClick((ColorPickerController) this.target, view);
                return;
            case 1:
                ColorPickerController.onColorClick((ColorPickerController) this.target, view);
                return;
            default:
                ((RecentColorsPicker) this.target).onColorChanged(((ColorView) view).getColor());
                return;
        }
    }

    public ColorViewClickListener(RecentColorsPicker picker) {
        target = picker;
        mode = 2;
    }

    public ColorViewClickListener(ColorPickerController colorPickerController, int mode) {
        this.mode = mode;
        this.target = colorPickerController;
    }
}
