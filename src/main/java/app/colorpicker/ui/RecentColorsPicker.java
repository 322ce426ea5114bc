/*
 * Shows a draggable colour space beside swatches of recently used colours, persisted as big-endian
 * 4-byte ints in the app's files directory. Dragging sets recentColor and forwards it to the
 * listener; selectColor marks the colour pending when it equals that last dragged value. onPause
 * then writes the pending colour, made opaque, to the front of the stored list, capped at 12. The
 * constructor and onResume both reload the swatches from the file, and the touch callbacks stop
 * the pager from swiping during a drag.
 */
package app.colorpicker.ui;

import android.view.View;

import app.log.NonFatalLogger;
import colorpicker.ColorViewClickListener;
import app.colorpicker.ColorListener;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.VCApplication;
import com.dalnono.videocollage.color_picker.views.ColorSpaceView;
import com.dalnono.videocollage.color_picker.views.ColorView;
import com.dalnono.videocollage.color_picker.views.SBViewPager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RecentColorsPicker implements ColorSpaceView.OnColorChangedListener, PausableView {
    /**
     * Set by selectColor and read by onPause, which writes to the file only when it is true.
     */
    public boolean colorPending;
    public final List<ColorView> swatches;
    public final ColorSpaceView colorSpaceView;
    public final SBViewPager pager;
    public final ColorListener listener;
    /**
     * Boxed so null means no colour has been dragged yet; selectColor cannot mark anything pending
     * until it is set.
     */
    public Integer recentColor;

    public RecentColorsPicker(View containerView, SBViewPager pager
        , boolean shouldShowAlphaSlider, ColorListener listener) {
        this.swatches = new ArrayList<>();
        colorPending = false;
        this.pager = pager;
        this.listener = listener;
        this.colorSpaceView = containerView.findViewById(R.id.color_picker);

        colorSpaceView.setAlphaSliderVisible(shouldShowAlphaSlider);
        this.colorSpaceView.setOnColorChangedListener(this);

        // Swatches are kept in touchable traversal order, which fixes which stored colour each one
        // shows.
        for (View view : containerView.getTouchables()) {
            if (view instanceof ColorView) {
                swatches.add((ColorView) view);
                view.setOnClickListener(new ColorViewClickListener(this));
            }
        }
        // The mode-0 ClickListener moves the pager to the next page.
        containerView.findViewById(R.id.swap_button).setOnClickListener(
            new ClickListener(this));
        // Load the colors
        loadRecentColors();
    }

    @Override
    public void onColorChanged(int color) {
        this.recentColor = color;
        this.listener.onColorSelected(color);
    }

    @Override
    public void selectColor(int color) {
        if (color != this.colorSpaceView.getColor()) {
            this.colorSpaceView.setColor(color);
        }
        // Integer == int unboxes, so this compares values: after dragging to 0x80FF0000,
        // selectColor(0x80FF0000) sets pending true and any other colour clears it.
        this.colorPending = this.recentColor != null && this.recentColor == color;
    }

    @Override
    public void onTouchStart() {
        this.pager.setSwipeable(false);
        // Touch start turns paging and parent interception off, so the drag picks colours; touch
        // end turns both back on.
        this.pager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onTouchEnd() {
        this.pager.setSwipeable(true);
        this.pager.getParent().requestDisallowInterceptTouchEvent(false);
    }

    public final void loadRecentColors() {
        File recentColorsFile = new File(VCApplication.instance.getFilesDir(), "recent_colors_palette");
        List<Integer> recentColors;
        // A missing or empty file yields no colours, leaving every swatch hidden.
        if (!recentColorsFile.exists() || recentColorsFile.length() == 0) {
            recentColors = new ArrayList<>();
        } else {
            byte[] data = new byte[(int) recentColorsFile.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(recentColorsFile);
                fileInputStream.read(data);
                fileInputStream.close();
            } catch (Exception e) {
                NonFatalLogger.logException(e);
            }
            recentColors = new ArrayList<>();
            // ByteBuffer reads big-endian by default, one colour per 4 bytes: a 48-byte file gives
            // 12 colours.
            ByteBuffer buffer = ByteBuffer.wrap(data);
            while (buffer.hasRemaining()) {
                recentColors.add(buffer.getInt());
            }
        }

        // Update the UI
        for (ColorView swatch : this.swatches) {
            swatch.setVisibility(View.INVISIBLE);
        }

        int colorsFound = recentColors.size();
        // Slot i gets colour i for the smaller of the two counts, newest first since onPause
        // inserts at index 0.
        for (int i = 0, swatchCount = this.swatches.size(); i < swatchCount && i < colorsFound; i++) {
            ColorView colorView = this.swatches.get(i);
            colorView.setColor(recentColors.get(i));
            colorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        if (colorPending) {
            File recentColorsFile = new File(VCApplication.instance.getFilesDir()
                , "recent_colors_palette");
            // Forces alpha to 255, e.g. 0x80FF0000 becomes 0xFFFF0000, so it matches stored
            // entries; colorPending implies recentColor is non-null here.
            Integer colorInt = this.recentColor | 0xff000000;
            List<Integer> recentColors;
            if (!recentColorsFile.exists() || recentColorsFile.length() == 0) {
                recentColors = new ArrayList<>();
            } else {
                byte[] data = new byte[(int) recentColorsFile.length()];
                try {
                    FileInputStream fileInputStream = new FileInputStream(recentColorsFile);
                    fileInputStream.read(data);
                    fileInputStream.close();
                } catch (Exception e) {
                    NonFatalLogger.logException(e);
                }
                recentColors = new ArrayList<>();
                ByteBuffer buffer = ByteBuffer.wrap(data);
                while (buffer.hasRemaining()) {
                    recentColors.add(buffer.getInt());
                }
            }

            // indexOf compares by equals, so an existing copy is found by value and moved rather
            // than duplicated.
            int colorIndex = recentColors.indexOf(colorInt);
            if (colorIndex != -1) {
                // colorIndex is an int, so this calls remove by position, not remove(Object).
                recentColors.remove(colorIndex); // Remove the existing color
            }

            recentColors.add(0, colorInt);
            int MAX_NUM_OF_COLORS = 12;
            // Drops from the tail, the oldest entries, until at most 12 remain.
            while (recentColors.size() > MAX_NUM_OF_COLORS) {
                recentColors.remove(recentColors.size() - 1); // Remove the oldest color
            }

            // Make every saved color fully opaque
            for (int i = 0; i < recentColors.size(); i++) {
                // Entries read from the file are forced opaque too before writing.
                recentColors.set(i, recentColors.get(i) | 0xff000000);
            }


            if (recentColors.size() <= MAX_NUM_OF_COLORS) {
                try {
                    if (!recentColorsFile.exists()) {
                        recentColorsFile.getParentFile().mkdirs();
                        recentColorsFile.createNewFile();
                    }
                    // Opening the stream truncates the file, so the write replaces the whole list.
                    FileOutputStream fileOutputStream = new FileOutputStream(recentColorsFile);
                    // Same 4-bytes-per-colour big-endian layout that loadRecentColors parses.
                    ByteBuffer buffer = ByteBuffer.allocate(recentColors.size() * 4);
                    for (Integer color : recentColors) {
                        buffer.putInt(color);
                    }
                    fileOutputStream.write(buffer.array());
                    fileOutputStream.close();
                } catch (Exception e) {
                    NonFatalLogger.logException(e);
                }
            } else {
                throw new IllegalArgumentException("The number of colors must be less than <" +
                    " (mMaxNumOfColors =" + MAX_NUM_OF_COLORS + ")");
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads so the swatches show what the previous onPause wrote.
        loadRecentColors();
    }
}
