/*
 * Drives MainActivity on Robolectric through launch, recreation, the storage permission flow and
 * the navigation drawer. Each test installs a fresh MediaStoreProvider and either grants
 * READ_EXTERNAL_STORAGE beforehand or answers the request by calling onRequestPermissionsResult
 * and onDialogResult directly, since no system dialog runs. Fragment changes are committed on the
 * main looper, so helpers idle it before reading R.id.fragment_container, and drawer slides are
 * stepped by hand. Started activities are read back from the shadow, one per call to
 * getNextStartedActivity.
 */
package com.dalnono.videocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.dialog.PermissionRationaleDialog;
import app.export.AboutFragment;
import app.export.GalleryItemsFragment;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.VCApplication;
import com.google.android.material.navigation.NavigationView;

import host.media.MediaStoreProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity start() {
        // One red photo in the library, so the gallery has an item to show.
        MediaStoreProvider.install().addPhoto("Camera", 100, Color.RED, 8, 6);
        shadowOf(app()).grantPermissions(STORAGE);
        // Builds the home screen with the permission already granted, the usual state for the
        // drawer tests.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        // Idling runs pending fragment transactions first, so the fragment read is the one last
        // committed.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void select(MainActivity activity, int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        // performIdentifierAction runs the item's action as a tap would, and the looper then runs
        // what the listener posted.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theManifestsLauncherStartsTheAppAndShowsTheGallery() throws Exception {
        MediaStoreProvider.install().addPhoto("Camera", 100, Color.RED, 8, 6);
        shadowOf(app()).grantPermissions(STORAGE);
        // The launcher intent comes from the manifest Robolectric parsed, so this checks the
        // declared entry point, not only the class.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        assertSame(MainActivity.class, launcher);
        assertTrue(app() instanceof VCApplication);

        // Built from the launcher intent itself, as the system would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertTrue(shown(activity) instanceof GalleryItemsFragment);
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        assertTrue(navigationView.getMenu().findItem(R.id.home).isChecked());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRecreatedHomeScreenKeepsItsOneGallery() {
        MediaStoreProvider.install();
        shadowOf(app()).grantPermissions(STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        // The recreated activity restores its fragment from saved state, and the count below
        // catches a second gallery added on top.
        controller.recreate();

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(shown(controller.get()) instanceof GalleryItemsFragment);
    }

    // --- the storage permission flow ---

    @Test
    public void withoutThePermissionItAsksAndShowsTheGalleryOnceGranted() {
        MediaStoreProvider.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the grant, the activity asks at once with request code 10 and shows no fragment
        // yet.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);
        assertNull(shown(activity));

        shadowOf(app()).grantPermissions(STORAGE);
        // The grant is set first, so the permission the activity finds matches the result it
        // receives.
        activity.onRequestPermissionsResult(10, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(shown(activity) instanceof GalleryItemsFragment);
    }

    @Test
    public void refusedWhileTheSystemStillAsksClosesTheScreen() {
        MediaStoreProvider.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the rationale still to be shown the system can ask again, so a refusal closes the
        // screen instead of offering the settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        activity.onRequestPermissionsResult(10, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedForGoodOffersTheSettingsAndShowsTheGalleryWhenGrantedThere() {
        MediaStoreProvider.install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A refusal with no rationale to show adds a PermissionRationaleDialog, which is the only
        // fragment at that point.
        activity.onRequestPermissionsResult(10, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        PermissionRationaleDialog dialog = (PermissionRationaleDialog) activity.getSupportFragmentManager().getFragments().get(0);
        // The dialog reports under request code 100 and cannot be dismissed by back or an outside
        // tap, so only its buttons decide.
        assertEquals(100, dialog.getTargetRequestCode());
        assertFalse(dialog.isCancelable());
        AlertDialog alert = (AlertDialog) dialog.requireDialog();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button opens the app's details settings for a result, with request code
        // 1000.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.dalnono.videocollage", settings.intent.getData().toString());

        shadowOf(app()).grantPermissions(STORAGE);
        // The result code is RESULT_CANCELED yet the gallery appears, so the grant, not the result
        // code, decides.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        assertTrue(shown(activity) instanceof GalleryItemsFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingTheSettingsOfferOrComingBackWithoutTheGrantClosesTheScreen() {
        MediaStoreProvider.install();
        MainActivity cancelled = Robolectric.buildActivity(MainActivity.class).setup().get();
        cancelled.onRequestPermissionsResult(10, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRationaleDialog dialog = (PermissionRationaleDialog) cancelled.getSupportFragmentManager().getFragments().get(0);
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());

        MainActivity notGranted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Called directly with request code 100 and RESULT_OK, as the dialog's positive button
        // would report, without showing the dialog.
        notGranted.onDialogResult(100, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult settings = shadowOf(notGranted).getNextStartedActivityForResult();
        // Back from settings with no grant: the screen closes without ever showing a fragment.
        shadowOf(notGranted).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(notGranted.isFinishing());
        assertNull(shown(notGranted));
    }

    // --- the drawer menu ---

    @Test
    public void drawerItemsOpenAboutThePolicyAndTheFeedbackMail() {
        MainActivity activity = start();

        // At the default size About starts AboutActivity rather than showing a dialog; compare the
        // sw600dp test below.
        select(activity, R.id.about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        select(activity, R.id.privacy_policy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/vc_privacy_policy.html", policy.getDataString());

        select(activity, R.id.send_feedback);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example?subject=Video%20Collage%20feedback&body=", mail.getDataString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletAboutOpensAsADialogOverTheGallery() {
        // Under the sw600dp qualifier the same item opens AboutFragment as a dialog and starts no
        // activity.
        MainActivity activity = start();

        select(activity, R.id.about);

        assertNull(shadowOf(activity).getNextStartedActivity());
        AboutFragment about = null;
        // The last AboutFragment found is kept. If none is there, about stays null and the check
        // below fails with an exception.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AboutFragment) {
                about = (AboutFragment) fragment;
            }
        }
        assertTrue(about.requireDialog().isShowing());
        assertTrue(shown(activity) instanceof GalleryItemsFragment);
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as a frame would. */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll continues the drawer's settling slide to the position for the time
        // reached, as a drawn frame would.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAndPremiumAccessCloseTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.getDrawerLayout();
        NavigationView navigationView = activity.findViewById(R.id.navigationView);

        // Opened without animation, so it is open at once; only the closing slide needs settle.
        drawer.openDrawer(Gravity.START, false);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        select(activity, R.id.premium_access);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Premium access starts no activity here and only closes the drawer.
        assertNull(shadowOf(activity).getNextStartedActivity());

        drawer.openDrawer(Gravity.START, false);
        select(activity, R.id.home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // Home stays the checked item after the drawer closes.
        assertTrue(navigationView.getMenu().findItem(R.id.home).isChecked());
    }
}
