/*
 * Turns a shade index into a color from the controller's current palette and reports it; the index
 * must be below that palette's length.
 */
package colorpicker;

import seekbar.SeekBarListenerAdapter;

public final class ShadeProgressListener implements SeekBarListenerAdapter.ProgressCallback {
    public final ColorPickerController owner;

    @Override
    public void onShadeSelected(int shade) {
        owner.listener.onColorSelected(owner.selectedColors[shade]);
    }

    public ShadeProgressListener(ColorPickerController owner) {
        this.owner = owner;
    }
}
