/*
 * Opens the resolution dialog with three sizes and checks which one it preselects. It then clicks
 * another size, confirms, and reads the chosen width and height from the result the target
 * fragment receives. The selection lives in CheckableItemViewGroup, where checking one item hides
 * the selected icon of the item checked before it.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.views.CheckableItemView;
import com.dalnono.videocollage.views.CheckableItemViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResolutionDialogFragmentTest {

    /** Stands where the collage editor will: the one that asked for a resolution. */
    public static class ResolutionRequester extends Fragment {
        /**
         * This requester does not check the result code; it only records the code and the intent
         * for the assertions.
         */
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    @Test
    public void offersTheLargestSizeUpTo720pAndReturnsTheChosenOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        ResolutionRequester requester = new ResolutionRequester();
        activity.getSupportFragmentManager().beginTransaction().add(requester, "requester").commitNow();

        Bundle args = new Bundle();
        // Each size is passed as {width, height}. 1920x1080 is above 720p, so the preselected item
        // must be 1280x720, the largest size not over it.
        args.putSerializable("resolutions", new Integer[][]{{640, 360}, {1280, 720}, {1920, 1080}});
        ResolutionDialogFragment dialog = new ResolutionDialogFragment();
        dialog.setArguments(args);
        dialog.setTargetFragment(requester, 11);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        CheckableItemViewGroup group = dialog.resolutionGroup;
        assertEquals(3, group.getCheckableItemViews().size());
        CheckableItemView checked = group.getCheckedItem();
        assertEquals("720p: 1280 x 720", checked.titleView.getText().toString());

        // Items follow the argument order, so index 2 is 1920x1080.
        CheckableItemView fullHd = group.getCheckableItemViews().get(2);
        fullHd.performClick();
        // The previously checked 720p item must lose its selected icon.
        assertEquals(View.INVISIBLE, checked.selectedIconView.getVisibility());
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(11, requester.requestCode);
        // The result carries the width and then the height as an int array.
        assertArrayEquals(new int[]{1920, 1080}, requester.data.getIntArrayExtra("selected_resolution"));
    }
}
