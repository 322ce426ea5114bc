/*
 * Wires a palette color picker: tagged color views each pick one of the PaletteColors palettes by
 * its index-5 shade, and a shade seek bar then picks a color within that palette. Both paths
 * report the chosen color to the ColorListener. The seek bar reports through
 * ShadeProgressListener, which reads selectedColors, so a palette must be selected before any
 * shade event.
 */
package colorpicker;

import android.view.View;

import app.colorpicker.ui.ClickListener;
import app.colorpicker.ui.PausableView;
import app.colorpicker.ui.ViewActions;

import app.colorpicker.ColorListener;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.color_picker.views.ColorListSeekBar;
import com.dalnono.videocollage.color_picker.views.ColorView;

import seekbar.SeekBarListenerAdapter;

public class ColorPickerController implements PausableView {
    public final ColorListSeekBar seekBar;
    public final ColorListener listener;
    /**
     * Array containing all colors that can be selected for a selected palette.
     * Use {@linkplain #selectPaletteForColor(int)} to set {@code selectedColors}.
     */
    public int[] selectedColors;

    public ColorPickerController(View rootView, ColorListener listener) {
        this.listener = listener;

        // Wires the views tagged color_view_0 through color_view_18. The count matches the 19
        // palettes in PaletteColors.
        for (int i = 0; i < 19; i++) {
            String tag = "color_view_" + i;
            ColorView colorView = rootView.findViewWithTag(tag);
            colorView.setOnClickListener(new ColorViewClickListener(this, 0));
        }

        // White and black color views
        rootView.findViewById(R.id.whiteColorView).setOnClickListener(new ClickListener(this));
        rootView.findViewById(R.id.blackColorView).setOnClickListener(new ColorViewClickListener(this, 1));

        // seekBar is assigned before selectPaletteForColor runs below, since that method calls
        // into it.
        seekBar = rootView.findViewById(R.id.color_shade_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListenerAdapter(
            new ShadeProgressListener(this)));

        // Select red palette as initial palette
        this.selectPaletteForColor(PaletteColors.palettes[/*red*/0][/*default shade*/5]);
        seekBar.setProgress(5); // default shade
    }

    /**
     * Notifies the listener before updating the palette. A color that matches no palette is still
     * reported but leaves the palette and seek bar unchanged.
     */
    public static void onColorClick(ColorPickerController owner, View view) {
        ColorView colorView = (ColorView) view;
        int color = colorView.getColor();
        owner.listener.onColorSelected(color);
        owner.selectPaletteForColor(color);
    }


    /**
     * Takes the first palette whose entry 5 equals the color; if none matches, it returns with
     * selectedColors and the seek bar untouched. On a match the seek bar goes to position 5, the
     * index of the matching entry.
     */
    public final void selectPaletteForColor(int color) {
        int[] selectedPalette = null;

        for (int[] palette : PaletteColors.palettes) {
            if (palette[5] == color) {
                selectedPalette = palette;
                break;
            }
        }

        if (selectedPalette == null) {
            return;
        }

        // selectedColors is replaced before the seek bar is touched, as ShadeProgressListener
        // indexes into it.
        selectedColors = selectedPalette;
        seekBar.setProgress(5);
        seekBar.setColors(selectedColors);
    }

    @Override
    public void selectColor(int color) {
        ViewActions.selectColor(this, color);
    }

    @Override
    public void onPause() {
        ViewActions.pause(this);
    }

    @Override
    public void onResume() {
        ViewActions.resume(this);
    }
}
