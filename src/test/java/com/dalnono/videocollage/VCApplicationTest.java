/*
 * Checks what the application's onCreate, which Robolectric runs before the test body, leaves
 * behind: the static instance, the state of the object c0_2.a() returns, and a lifecycle observer
 * added to the process.
 */
package com.dalnono.videocollage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.c0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VCApplicationTest {

    @Test
    public void onCreateStartsTheAdsSdkAndRunsToTheEnd() {
        VCApplication app = (VCApplication) RuntimeEnvironment.getApplication();
        // VCApplication.instance must be the very object Robolectric created, not a second one.
        assertSame(app, VCApplication.instance);
        c0_2 settingManager = c0_2.a();
        // Start-up ran once, through the settings service, and took the path of an SDK whose
        // initialization is unavailable; nothing threw on the way.
        assertTrue(settingManager.d);
        assertTrue(settingManager.c.initialized);
        assertNotNull(settingManager.c.adapterCreator);
        assertNotNull(settingManager.g);
        // The last step: app-open ads follow the process lifecycle.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
    }
}
