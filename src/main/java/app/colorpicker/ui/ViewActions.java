package app.colorpicker.ui;

/**
 * Each method body is empty, so calls leave the view unchanged.
 */
public final class ViewActions {

  public static void pauseAll(PausableView fragment) {
  }

  public static void resumeAll(PausableView fragment) {
  }

  public static void selectIndex(PausableView fragment, int colorInt) {
  }
}
