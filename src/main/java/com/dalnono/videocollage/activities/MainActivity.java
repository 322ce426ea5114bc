/*
 * Main screen: a drawer layout with a toolbar and a navigation view, whose content container holds
 * the gallery fragment once storage read permission is granted. onCreate binds the views by hand,
 * wires the drawer toggle and the menu handler, then either shows the gallery or requests the
 * permission with code 10. A permanent denial leads to a rationale dialog (request 100) that can
 * open the app settings (request 1000); on return the permission is checked again, and every
 * refusal path finishes the activity. The drawer, navigation view and toggle are read lazily from
 * binding, so they must not be used before onCreate sets it.
 */
package com.dalnono.videocollage.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnono.videocollage.R;
import com.dalnono.videocollage.VCApplication;

import bindings.MainBinding;

import app.dialog.PermissionRationaleDialog;

import app.export.AboutFragment;
import app.export.GalleryItemsFragment;

import app.intent.ActivityResultListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainActivity extends AppCompatActivity implements ActivityResultListener {

    /**
     * Set in onCreate; the lazy getters below read it on first use.
     */
    public MainBinding binding;

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 10 throws, so a new permission request needs its own case
        // here.
        switch (requestCode) {
            case 10:

                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showHomeFragment();
                } else {
                    // The first condition is always true in this branch;
                    // shouldShowRequestPermissionRationale returns false right after a denial when
                    // the user chose not to be asked again, so only then is the settings dialog
                    // offered.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && !shouldShowRequestPermissionRationale(
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        PermissionRationaleDialog dialog = PermissionRationaleDialog.newInstance(
                                getString(R.string.message_for_storage_read_permissions),
                                null,
                                null);
                        // Request code 100 is the value that onDialogResult checks.
                        dialog.setTargetFragment(
                                null,
                                100);
                        // The dialog cannot be dismissed without a choice; getDialog returns null
                        // until the dialog is shown, hence the null check.
                        dialog.setCancelable(false);
                        Dialog shownDialog = dialog.getDialog();
                        if (shownDialog != null) {
                            shownDialog.setCancelable(false);
                        }
                        dialog.show(
                                getSupportFragmentManager(),
                                null);
                    } else {

                        // The user declined but may still be asked later; the screen closes
                        // instead of asking again.
                        finish();
                    }
                }
                break;
            default:
                throw new RuntimeException();
        }
    }

    /**
     * Uses add, so each call stacks another GalleryItemsFragment in the container; onCreate calls
     * it only when the container is empty.
     */
    public final void showHomeFragment() {
        GalleryItemsFragment fragment = new GalleryItemsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Intent data) {
        // The storage dialog asks to open the app settings so the permission can be granted there.
        if (requestCode == 100) {
            // A positive answer opens this app's details page in system settings, and the return
            // is handled as request 1000 in onActivityResult; any other result closes the screen.
            if (resultCode == RESULT_OK) {
                Intent settingsIntent = new Intent();
                settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with the app's own package name selects this app's settings
                // page.
                settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(settingsIntent, 1000);
            } else {

                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                // The user may or may not have granted the permission in settings, so it is
                // checked again; other request codes are ignored.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    showHomeFragment();
                } else {

                    finish();
                }
                break;
        }
    }

    /**
     * binding.drawerLayout is read on first getValue, so a first call before onCreate assigns
     * binding throws NullPointerException.
     */
    public final Lazy<DrawerLayout> drawerLayoutLazy = LazyKt.lazy(() -> binding.drawerLayout);

    public final DrawerLayout getDrawerLayout() {
        return drawerLayoutLazy.getValue();
    }

    public final Lazy<NavigationView> navigationViewLazy = LazyKt.lazy(() -> binding.navigationView);

    public final NavigationView getNavigationView() {
        return navigationViewLazy.getValue();
    }

    /**
     * Built once, tied to the drawer and the toolbar, with the two strings as the open and close
     * descriptions.
     */
    public final Lazy<ActionBarDrawerToggle> drawerToggleLazy = LazyKt.lazy(() -> new ActionBarDrawerToggle(
            MainActivity.this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.open_drawer,
            R.string.close_drawer));

    public final ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggleLazy.getValue();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore so the toolbar indicator matches whether the drawer is open.
        getDrawerToggle().syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActionBarDrawerToggle drawerToggle = getDrawerToggle();
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActionBarDrawerToggle drawerToggle = getDrawerToggle();
        // The toggle consumes the toolbar home press to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The event is logged only on a fresh start, not when the activity is recreated with saved
        // state.
        if (savedInstanceState == null) {
            FirebaseAnalytics.getInstance(VCApplication.instance).logEvent("items_page_open", null);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The view is inflated without a parent, then each required child is looked up in order;
        // missingViewId holds the id being looked up, so the exception names the first one absent,
        // for example the toolbar id if only the toolbar is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        MainBinding inflatedBinding = null;
        int missingViewId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            // The root view is itself the DrawerLayout and is passed to the binding both as its
            // root and as its drawer layout.
            DrawerLayout rootLayout = (DrawerLayout) view;
            missingViewId = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment_container);
            if (fragmentContainer != null) {
                missingViewId = R.id.navigationView;
                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.navigationView);
                if (navigationView != null) {
                    missingViewId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        inflatedBinding = new MainBinding(
                                rootLayout, appBarLayout, rootLayout, fragmentContainer, navigationView, toolbar);
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            String resourceName = view.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflatedBinding;
        setContentView(binding.root);

        // The toolbar becomes the action bar, whose home button the drawer toggle drives.
        getDelegate().setSupportActionBar(binding.toolbar);
        // The drawer layout paints a white background behind the status bar.
        getDrawerLayout().setStatusBarBackground(new ColorDrawable(Color.WHITE));
        DrawerLayout drawerLayout = getDrawerLayout();
        ActionBarDrawerToggle drawerToggle = getDrawerToggle();
        if (drawerToggle != null) {
            drawerLayout.addDrawerListener(drawerToggle);
        }

        getNavigationView()
                .setNavigationItemSelectedListener(
                        new NavigationView.OnNavigationItemSelectedListener() {
                            @Override
                            public final boolean onNavigationItemSelected(MenuItem menuItem) {

                                // Every item is unchecked first and only the home case checks one
                                // again, so after About, privacy policy or feedback no item stays
                                // checked.
                                for (int i = 0; i < getNavigationView().getMenu().size(); i++) {
                                    getNavigationView().getMenu().getItem(i).setChecked(false);
                                }
                                switch (menuItem.getItemId()) {
                                    case R.id.home: {
                                        menuItem.setChecked(true);
                                        getNavigationView()
                                                .setCheckedItem(
                                                        R.id.home);
                                    }
                                    break;
                                    case R.id.about: {
                                        // The is_phone resource selects the layout: phones open
                                        // AboutActivity, other screens show AboutFragment as a
                                        // dialog.
                                        if (getResources().getBoolean(R.bool.is_phone)) {
                                            Intent intent = new Intent(
                                                    MainActivity.this,
                                                    AboutActivity.class);
                                            MainActivity.this.startActivity(intent);
                                        } else {
                                            new AboutFragment()
                                                    .show(
                                                            getSupportFragmentManager(),
                                                            null);
                                        }
                                    }
                                    break;
                                    case R.id.privacy_policy: {
                                        Intent intent =
                                                new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("https://privacy.example/vc_privacy_policy.html"));
                                        startActivity(
                                                intent);
                                    }
                                    break;
                                    case R.id.premium_access: {
                                        // Premium access does nothing, but the drawer is still
                                        // closed and the press counts as handled.
                                        break;
                                    }
                                    case R.id.send_feedback: {
                                        String subject = getString(R.string.video_collage_feedback);

                                        // Only spaces and newlines are percent-encoded so the
                                        // mailto URI keeps the subject; for example "a b\nc"
                                        // becomes "a%20b%0Ac".
                                        String escapedSubject = subject.replace(" ", "%20");
                                        escapedSubject = escapedSubject.replace("\n", "%0A");

                                        // The body starts empty, so the replacements leave it
                                        // empty and the URI ends with an empty body parameter.
                                        String extraText = "";
                                        extraText = extraText.replace(" ", "%20");
                                        extraText = extraText.replace("\n", "%0A");

                                        String data =
                                                "mailto:feedback@mail.example?subject="
                                                        + escapedSubject
                                                        + "&body="
                                                        + extraText;

                                        // ACTION_SENDTO with a mailto URI is offered to email
                                        // apps, and the chooser is titled with the unescaped
                                        // subject.
                                        Intent sendEmailIntent =
                                                Intent.createChooser(
                                                        new Intent(Intent.ACTION_SENDTO, Uri.parse(data)),
                                                        subject);
                                        startActivity(
                                                sendEmailIntent);
                                    }
                                    break;
                                    default:
                                        // A menu item without a case here crashes the app when
                                        // selected.
                                        throw new RuntimeException();
                                }
                                getDrawerLayout()
                                        .closeDrawers();
                                return true;
                            }
                        });

        // Only on first creation: after recreation the fragment manager has already restored the
        // gallery fragment. The answer to the request arrives in onRequestPermissionsResult with
        // code 10.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showHomeFragment();
            } else {

                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        10);
            }
        }

        // Chooses the menu item to check from the fragment in the container; commit is
        // asynchronous, so a fragment just added by showHomeFragment may not be found yet, and
        // that case also yields home, as does every fragment type except AboutFragment.
        int initiallySelectedMenuItemId = 0;
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(
                R.id.fragment_container);
        if (currentFragment == null) {
            initiallySelectedMenuItemId =
                    R.id.home;
        } else {
            if (currentFragment instanceof GalleryItemsFragment) {
                initiallySelectedMenuItemId =
                        R.id.home;
            } else if (currentFragment instanceof AboutFragment) {
                initiallySelectedMenuItemId = R.id.about;
            } else {
                initiallySelectedMenuItemId = R.id.home;
            }
        }

        getNavigationView().getMenu().findItem(initiallySelectedMenuItemId).setChecked(true);
        // setCheckedItem then marks home as the navigation view's checked item, whatever value was
        // computed above.
        getNavigationView().setCheckedItem(R.id.home);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
