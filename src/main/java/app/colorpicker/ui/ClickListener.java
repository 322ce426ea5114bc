package app.colorpicker.ui;

import android.view.View;

import colorpicker.ColorPickerController;

/**
 * Click listener that advances the pager of a {@link RecentColorsPicker} or forwards the click
 * to a {@link ColorPickerController}, depending on the constructor used.
 */
public  final class ClickListener implements android.view.View.OnClickListener {
  /**
   * 0 means the target is a RecentColorsPicker and 1 a ColorPickerController. Only the
   * constructors set it, so the cast in onClick matches.
   */
  public final int mode;
  public final Object target;

  @Override
  public final void onClick(android.view.View view) {
    if (this.mode != 0) {
      ColorPickerController.onColorClick((ColorPickerController) this.target, view);
    } else {
      RecentColorsPicker colorPicker = (RecentColorsPicker)this.target;
      // Moves one page forward with smooth scrolling.
      int newPage = colorPicker.pager.getCurrentItem() + 1;

      colorPicker.pager.setCurrentItem(newPage, true);
    }
  }

  public ClickListener(RecentColorsPicker recentColorsPicker) {
    this.mode = 0;
    this.target = recentColorsPicker;
  }

  public ClickListener(ColorPickerController controller) {
    this.mode = 1;
    this.target = controller;
  }
}
