/*
 * Renders the four-cell layout list with native graphics so that real pixels can be read. The
 * adapter builds holders through LayoutCreateFunction and binds the first layout. The test draws
 * it into a 200x200 bitmap, checks the fill inside each cell and the stroke on the borders, and
 * checks the id passed to the tap callback.
 */
package app.layoutlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.dalnono.videocollage.R;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import presets.LayoutPresets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutListAdapterTest {

    @Test
    public void listsTheLayoutsOfACellCountDrawsEachCellAndReportsTheTappedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda record the chosen id; the callback is a Kotlin function
        // type, so it must return Unit.INSTANCE.
        int[] chosen = {0};
        LayoutListConfig config = new LayoutListConfig(context, id -> {
            chosen[0] = id;
            return Unit.INSTANCE;
        });
        LayoutListAdapter adapter = new LayoutListAdapter(new LayoutCreateFunction(config), LayoutPresets.layoutsFor(4));
        // Four cells must give seven layouts.
        assertEquals(7, adapter.getItemCount());

        // The first four-cell layout is the 2x2 grid: its borders cross the middle.
        LayoutHolder holder = (LayoutHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        View view = holder.layoutView;
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        int fill = context.getColor(R.color.layout_preview_fill);
        int stroke = context.getColor(R.color.layout_preview_stroke);
        assertNotEquals(fill, stroke);
        assertEquals(4, holder.layoutView.layoutShape.paths.length);
        // The centres of the four quarters must be fill, while (100,50) and (50,100), which lie on
        // the dividing lines, must be stroke.
        for (int[] inside : new int[][]{{50, 50}, {150, 50}, {50, 150}, {150, 150}}) {
            assertEquals(fill, bitmap.getPixel(inside[0], inside[1]));
        }
        assertEquals(stroke, bitmap.getPixel(100, 50));
        assertEquals(stroke, bitmap.getPixel(50, 100));

        holder.itemView.performClick();
        // Tapping the first four-cell layout must report id 4000.
        assertEquals(4000, chosen[0]);
    }
}
