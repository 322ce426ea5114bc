/*
 * Tests the range dialog, which is opened with request code 11 and the requester fragment as its
 * target. Each test either reads the dialog's four minutes and seconds fields or fills them and
 * presses the positive button. Bad input must raise a toast and deliver nothing. Valid input must
 * reach the target's onActivityResult as a start and end in microseconds. The main looper is idled
 * after showing the dialog and after each click, so the transaction and the dialog callbacks have
 * run before anything is asserted.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalnono.videocollage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RangeDialogFragmentTest {

    /** Stands where the playing order sheet will: the fragment that asked for a range. */
    public static class RangeRequester extends Fragment {
        /**
         * These hold the last request code and intent delivered; data stays null until a result
         * arrives, and the rejection checks rely on that.
         */
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any result code other than RESULT_OK fails the test from inside this callback.
            assertEquals(Activity.RESULT_OK, resultCode);
            this.requestCode = requestCode;
            this.data = data;
        }
    }

    private AppCompatActivity activity;
    private RangeRequester requester;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
        requester = new RangeRequester();
        // commitNow attaches the requester at once, so it is in the fragment manager before any
        // dialog names it as its target.
        activity.getSupportFragmentManager().beginTransaction().add(requester, "requester").commitNow();
    }

    /**
     * Passing null arguments opens the dialog with its default range.
     */
    private RangeDialogFragment open(Bundle args) {
        RangeDialogFragment dialog = new RangeDialogFragment();
        dialog.setArguments(args);
        // Request code 11 must come back unchanged in onActivityResult.
        dialog.setTargetFragment(requester, 11);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Returns the fields in the order start minutes, start seconds, end minutes, end seconds, the
     * same order enterAndConfirm fills them in.
     */
    private String[] fields(RangeDialogFragment dialog) {
        return new String[]{dialog.rangeStartMinutesEditText.getText().toString(), dialog.rangeStartSecondsEditText.getText().toString(),
                dialog.rangeEndMinutesEditText.getText().toString(), dialog.rangeEndSecondsEditText.getText().toString()};
    }

    /**
     * values must hold at least four strings, given in the order the fields are listed.
     */
    private void enterAndConfirm(RangeDialogFragment dialog, String... values) {
        EditText[] edits = {dialog.rangeStartMinutesEditText, dialog.rangeStartSecondsEditText,
                dialog.rangeEndMinutesEditText, dialog.rangeEndSecondsEditText};
        for (int i = 0; i < edits.length; i++) {
            edits[i].setText(values[i]);
        }
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheGivenRangeOrTenSecondsInMinutesAndSeconds() {
        Bundle args = new Bundle();
        // 65,000,000 µs is 65 s, shown as 1 and 5. 125,500,000 µs is 125.5 s, shown as 2 and 5, so
        // the half second is dropped. With no arguments the fields show 0:00 to 0:10.
        args.putLong("range_start", 65_000_000L);
        args.putLong("range_end", 125_500_000L);
        assertEquals("[1, 5, 2, 5]", java.util.Arrays.toString(fields(open(args))));
        assertEquals("[0, 0, 0, 10]", java.util.Arrays.toString(fields(open(null))));
    }

    @Test
    public void rejectsBadInputWithAToastAndReturnsAValidRangeInMicroseconds() {
        // Seventy seconds is refused, and so is an empty minutes field.
        enterAndConfirm(open(null), "1", "70", "2", "0");
        assertEquals(activity.getString(R.string.enter_valid_range), ShadowToast.getTextOfLatestToast());
        enterAndConfirm(open(null), "", "5", "2", "0");
        assertEquals(activity.getString(R.string.enter_valid_range), ShadowToast.getTextOfLatestToast());
        // 2:00 to 1:59 ends before it starts, which gets its own message; after all three
        // rejections the requester has still received nothing.
        enterAndConfirm(open(null), "2", "0", "1", "59");
        assertEquals(activity.getString(R.string.end_time_is_before_start_time), ShadowToast.getTextOfLatestToast());
        assertNull(requester.data);

        // 0:30 is 30 s, or 30,000,000 µs, and 1:15 is 75 s, or 75,000,000 µs.
        enterAndConfirm(open(null), "0", "30", "1", "15");
        assertEquals(11, requester.requestCode);
        assertEquals(30_000_000L, requester.data.getLongExtra("range_start", -1));
        assertEquals(75_000_000L, requester.data.getLongExtra("range_end", -1));
    }
}
