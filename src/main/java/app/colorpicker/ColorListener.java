/*
 * ColorPicker calls this once per picked colour, after both pages have shown it.
 */
package app.colorpicker;

/**
 * Told of each colour picked in the background colour picker.
 */
public interface ColorListener {
    void onColorSelected(int color);
}
