/*
 * Inflates the ratio list layout under the app theme and collects the ratio of every RatioView,
 * row by row. It then sizes one view to a fixed square and checks its preview rectangle and label.
 * Last, it checks that view's fill colour before and after selection.
 */
package com.dalnono.videocollage.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.dalnono.videocollage.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatioViewTest {

    @Test
    public void ratioButtonsReadTheirRatioAndDrawItSelectedOrNot() {
        // The ContextThemeWrapper lets theme attributes used by the layout resolve against
        // AppTheme; the null parent leaves the inflated root unattached.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.controller_ratio_list, null);
        ViewGroup groups = root.findViewById(R.id.ratioGroupsContainer);
        List<String> ratios = new ArrayList<>();
        // Two levels deep: each child of the container is a row group, and each child of a row is
        // expected to be a RatioView, so any other child type fails the cast with
        // ClassCastException.
        for (int g = 0; g < groups.getChildCount(); g++) {
            ViewGroup group = (ViewGroup) groups.getChildAt(g);
            for (int i = 0; i < group.getChildCount(); i++) {
                RatioView view = (RatioView) group.getChildAt(i);
                ratios.add(view.getRatio().numerator + ":" + view.getRatio().denominator);
            }
        }
        // The list keeps layout order, so index 0 is the first button of the first row and index
        // 16 the last button of the last row.
        assertEquals(17, ratios.size());
        assertEquals("[1:1, 5:4, 4:3]", ratios.subList(0, 3).toString());
        assertEquals("1:3", ratios.get(16));

        // 16:9 in a 160 x 160 view: a 160 x 90 box in the middle, filled in the selected colour
        // once selected.
        RatioView wide = (RatioView) ((ViewGroup) groups.getChildAt(1)).getChildAt(5);
        // Both specs are EXACTLY 160, so the view measures as a 160 x 160 square whatever its
        // layout params say.
        wide.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        wide.layout(0, 0, 160, 160);
        // Worked numbers: a full width of 160 gives a height of 160 * 9 / 16 = 90, so top = (160 -
        // 90) / 2 = 35 and bottom = 35 + 90 = 125.
        assertEquals(new RectF(0, 35, 160, 125), wide.shape.previewRect);
        assertEquals("16:9", wide.shape.label);
        Canvas canvas = new Canvas(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888));
        wide.draw(canvas);
        // The fill paint is read only after a draw; 0xFFE0E0E0 is the expected unselected fill.
        assertEquals(0xFFE0E0E0, wide.shape.fillPaint.getColor());
        wide.setSelected(true);
        wide.draw(canvas);
        // Same paint after setSelected(true) and a second draw, now holding the selected fill.
        assertEquals(0xFF1976D2, wide.shape.fillPaint.getColor());
    }
}
