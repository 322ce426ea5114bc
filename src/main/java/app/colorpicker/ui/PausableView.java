/*
 * Pause and resume hooks plus external colour selection for a picker page.
 */
package app.colorpicker.ui;

public interface PausableView {
  void onPause();

  void onResume();

  void selectColor(int color);
}
