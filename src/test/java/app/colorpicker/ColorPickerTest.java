package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.colorpicker.ui.PausableView;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.color_picker.views.ColorSpaceView;
import com.dalnono.videocollage.color_picker.views.ColorView;
import com.dalnono.videocollage.color_picker.views.SBViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    /**
     * The theme is set on the unstarted activity before setup() so that it is in force when the
     * activity is created and when layouts are inflated from it later.
     */
    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** The picker's layout in a sheet, as the colour picker fragment shows it. */
    private static View inflateInSheet(AppCompatActivity activity) {
        FrameLayout sheet = new FrameLayout(activity);
        // The sheet is passed as the parent with attachToRoot false, so the root gets the sheet's
        // layout params; it is then added by hand so that the root has a parent.
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_color_picker, sheet, false);
        sheet.addView(root);
        return root;
    }

    /**
     * Collects the ColorViews under customColorPage in depth-first child order, so index 0 is the
     * first swatch in layout order; the restart check depends on that order.
     */
    private static List<ColorView> recentSwatches(View root) {
        List<ColorView> swatches = new ArrayList<>();
        collect(root.findViewById(R.id.customColorPage), swatches);
        return swatches;
    }

    /**
     * Descends only through view groups; a ColorView is taken as a leaf, and nothing inside it is
     * searched.
     */
    private static void collect(View view, List<ColorView> swatches) {
        if (view instanceof ColorView) {
            swatches.add((ColorView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), swatches);
            }
        }
    }

    @Test
    public void aCustomColourIsKeptAmongTheRecentColoursAcrossARestart() {
        AppCompatActivity activity = activity();
        List<Integer> picked = new ArrayList<>();
        View root = inflateInSheet(activity);
        // picked::add keeps every reported colour in arrival order, so picked.get(0) is the first
        // pick, get(1) the second, and so on.
        ColorPicker picker = new ColorPicker(root, false, picked::add);
        List<ColorView> swatches = recentSwatches(root);
        // The layout holds twelve recent-colour slots, and before any pick every one of them must
        // be invisible once the views are resumed.
        assertEquals(12, swatches.size());
        for (PausableView view : picker.views) {
            view.onResume();
        }
        for (ColorView swatch : swatches) {
            assertEquals(View.INVISIBLE, swatch.getVisibility());
        }

        // A drag in the colour space picks a custom colour.
        ColorSpaceView space = root.findViewById(R.id.color_picker);
        // The view gets no layout pass of its own here, so it is sized by hand to 400x300; the
        // touch points (150,100) and later (300,200) both fall inside that area.
        space.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        space.layout(0, 0, 400, 300);
        // A down and an up at the same point, 10 ms apart, must report exactly one colour.
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150, 100, 0));
        assertEquals(1, picked.size());
        int custom = picked.get(0);
        for (PausableView view : picker.views) {
            view.onPause();
        }

        // A palette colour reaches the listener too, but is not kept as a recent colour.
        root.findViewWithTag("color_view_2").performClick();
        // Clicking the swatch tagged color_view_2 must report that palette colour as the second
        // entry.
        assertEquals(0xFF9C27B0, (int) picked.get(1));
        for (PausableView view : picker.views) {
            view.onPause();
        }

        // A second custom pick at a different point of the space must give a colour different from
        // the first.
        space.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 300, 200, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 300, 200, 0));
        int second = picked.get(2);
        assertTrue(second != custom);
        for (PausableView view : picker.views) {
            view.onPause();
        }

        // A fresh layout and picker on the same activity: any recent colours they show must come
        // from what the earlier picker stored.
        View reopened = inflateInSheet(activity);
        ColorPicker reopenedPicker = new ColorPicker(reopened, false, picked::add);
        for (PausableView view : reopenedPicker.views) {
            view.onResume();
        }
        List<ColorView> recent = recentSwatches(reopened);
        assertEquals(View.VISIBLE, recent.get(0).getVisibility());
        // The expected values are ORed with 0xFF000000 so that they match whatever the picked
        // alpha byte was. The newer custom colour comes first and the older one second. The
        // palette pick is never kept, so slot 2 stays invisible.
        assertEquals(second | 0xFF000000, recent.get(0).getColor());
        assertEquals(View.VISIBLE, recent.get(1).getVisibility());
        assertEquals(custom | 0xFF000000, recent.get(1).getColor());
        assertEquals(View.INVISIBLE, recent.get(2).getVisibility());
    }

    // A finger dragging in the colour space holds the pages still; once lifted, the pages turn again.
    @Test
    public void theColourSpaceHoldsThePagesOnlyWhileDragged() {
        // For this layout, the inflated root is itself the SBViewPager, so the cast holds.
        SBViewPager pager = (SBViewPager) inflateInSheet(activity());
        // The listener ignores picks; the picker is built only so that it connects the colour
        // space to the pager.
        new ColorPicker(pager, false, colour -> { });
        ColorSpaceView space = pager.findViewById(R.id.color_picker);
        space.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        space.layout(0, 0, 400, 300);
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        assertFalse(pager.swipeable);
        space.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150, 100, 0));
        assertTrue(pager.swipeable);
    }
}
