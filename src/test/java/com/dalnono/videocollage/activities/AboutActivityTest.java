/*
 * Starts AboutActivity fully and checks that its container holds an AboutFragment showing the
 * version text. It then recreates the activity and checks that the fragment manager still holds
 * just one fragment.
 */
package com.dalnono.videocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.export.AboutFragment;

import com.dalnono.videocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAppAndItsVersionOnceAcrossARecreation() {
        // setup runs create, start and resume and makes the activity visible, so the fragment's
        // view exists.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(fragment instanceof AboutFragment);
        TextView version = fragment.requireView().findViewById(R.id.versionView);
        assertEquals("Version 1.0", version.getText().toString());

        // The restored fragment is kept, not stacked under a second one.
        controller.recreate();
        // Two fragments here would mean the activity added a new fragment on top of the one
        // restored from saved state.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
