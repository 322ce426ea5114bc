/*
 * Static pause, resume and colour-selection calls taking a PausableView.
 */
package app.colorpicker.ui;

public final class ViewActions {

  public static void pause(PausableView view) {
  }

  public static void resume(PausableView view) {
  }

  public static void selectColor(PausableView view, int colorInt) {
  }
}
