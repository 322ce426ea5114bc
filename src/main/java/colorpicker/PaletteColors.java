/*
 * Loads the color palettes once, from integer-array resources, when the class is first used.
 * VCApplication.instance must be set by then, since the static initializer reads resources through
 * it.
 */
package colorpicker;

import android.content.res.Resources;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.VCApplication;

public class PaletteColors {
  public static final int[][] palettes;
  static {
    Resources resources = VCApplication.instance.getResources();
    // Order matters: ColorPickerController treats index 0 as red and each palette's entry 5 as the
    // shade that a color view selects.
    palettes = new int[][]{resources.getIntArray(R.array.red), resources.getIntArray(R.array.pink),
        resources.getIntArray(R.array.purple), resources.getIntArray(R.array.deep_purple),
        resources.getIntArray(R.array.indigo), resources.getIntArray(R.array.blue),
        resources.getIntArray(R.array.light_blue), resources.getIntArray(R.array.cyan),
        resources.getIntArray(R.array.teal), resources.getIntArray(R.array.green),
        resources.getIntArray(R.array.light_green), resources.getIntArray(R.array.lime),
        resources.getIntArray(R.array.yellow), resources.getIntArray(R.array.amber),
        resources.getIntArray(R.array.orange), resources.getIntArray(R.array.deep_orange),
        resources.getIntArray(R.array.brown), resources.getIntArray(R.array.blue_gray),
        resources.getIntArray(R.array.gray)};
  }
}
