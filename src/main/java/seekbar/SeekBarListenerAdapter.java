/*
 * Filters SeekBar callbacks: only progress changes made by the user reach
 * ProgressCallback.onShadeSelected, with the progress passed as the shade. The tracking callbacks
 * are empty.
 */
package seekbar;

import android.widget.SeekBar;

/**
 * Passes only the progress changes of a SeekBar on to a callback.
 */
public final class SeekBarListenerAdapter implements SeekBar.OnSeekBarChangeListener {
    public final ProgressCallback callback;

    public SeekBarListenerAdapter(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes (a palette switch resets the shade) are not picks.
        if (fromUser) {
            callback.onShadeSelected(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface ProgressCallback {
        void onShadeSelected(int shade);
    }
}
