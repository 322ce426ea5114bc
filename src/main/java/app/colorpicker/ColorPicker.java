/*
 * Wires the colour picker layout. The pager gets an adapter over its two existing pages, and both
 * page controllers report picks to onColorPicked. That method pushes each colour to every page
 * through selectColor and then tells the outer listener, so both pages stay in step whichever one
 * the pick came from. The views list is built last, after both controllers exist, and
 * Arrays.asList makes it fixed in size.
 */
package app.colorpicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.colorpicker.ui.PausableView;
import app.colorpicker.ui.RecentColorsPicker;
import colorpicker.ColorPickerController;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.color_picker.views.SBViewPager;

import java.util.Arrays;
import java.util.List;

/**
 * The background colour picker of fragment_color_picker: a pager whose first page is the custom
 * colour page (colour space, recent colours) and whose second page holds the palettes. Every
 * picked colour is shown on both pages before the listener gets it.
 */
public final class ColorPicker {
    public final SBViewPager pager;
    public final ColorListener listener;
    public final List<PausableView> views;

    /**
     * rootView must contain colorPickerPager, customColorPage and colorPalettePage; findViewById
     * gives null for a missing id.
     */
    public ColorPicker(View rootView, boolean showAlphaSlider, ColorListener listener) {
        this.listener = listener;
        pager = rootView.findViewById(R.id.colorPickerPager);
        View customPage = rootView.findViewById(R.id.customColorPage);
        View palettePage = rootView.findViewById(R.id.colorPalettePage);
        pager.setAdapter(new PagesAdapter(customPage, palettePage));
        // One method reference is shared by both controllers, so picks from either page take the
        // same path.
        ColorListener pick = this::onColorPicked;
        RecentColorsPicker recentColorsPicker = new RecentColorsPicker(customPage, pager, showAlphaSlider, pick);
        ColorPickerController paletteController = new ColorPickerController(palettePage, pick);
        views = Arrays.asList(recentColorsPicker, paletteController);
    }

    private void onColorPicked(int color) {
        // The recent colours page keeps a colour only when it is selected here too.
        for (PausableView view : views) {
            view.selectColor(color);
        }
        listener.onColorSelected(color);
    }

    /**
     * The pages are the pager's children from the layout; the adapter only hands them out.
     */
    static final class PagesAdapter extends PagerAdapter {
        private final View[] pages;

        PagesAdapter(View... pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Hands back the stored page itself without adding it to container; isViewFromObject
            // then matches it by identity. position must be 0 or 1.
            return pages[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
