package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Objects;

/**
 * An action bar drawn by a Toolbar. Menu creation, preparation, clicks and panel open/close events
 * all go to the window callback, with panel id FEATURE_SUPPORT_ACTION_BAR for open and close. The class is abstract
 * because it implements only these ActionBar members, not the rest of that API.
 */
public abstract class ToolbarActionBar extends ActionBar {

    public final DecorToolbar toolbarWrapper;
    public boolean menuInflated;
    public boolean displayOptionsEnabled;
    public final Window.Callback windowCallback;
    public final MenuCallback menuPresenter;
    public ArrayList<ActionBar.OnMenuVisibilityListener> listeners;
    public final Runnable menuUpdater;
    public boolean visible;

    public final class PresenterCallback implements MenuPresenter.Callback {
        public boolean dispatching;

        public PresenterCallback() {
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            // A nested call made while dispatching returns at once, so onPanelClosed fires once
            // per close.
            if (this.dispatching) {
                return;
            }
            this.dispatching = true;
            ToolbarActionBar.this.toolbarWrapper.dismissPopupMenus();
            ToolbarActionBar.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            this.dispatching = false;
        }

        @Override
        public boolean onOpenSubMenu(MenuBuilder menu) {
            ToolbarActionBar.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            return true;
        }
    }

    public final class MenuBuilderCallback implements MenuBuilder.Callback {
        public MenuBuilderCallback() {
        }

        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
            // Returns false; item clicks reach the window callback through the Toolbar listener
            // set in the constructor.
            return false;
        }

        @Override
        public void onMenuModeChange(MenuBuilder menu) {
            ToolbarActionBar actionBar = ToolbarActionBar.this;
            // When the overflow menu is not showing, the window is told the menu opened only if it
            // agrees to prepare the options panel.
            if (actionBar.toolbarWrapper.isOverflowMenuShowing()) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            } else if (ToolbarActionBar.this.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                ToolbarActionBar.this.windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
            }
        }
    }

    public class MenuCallback {
    }

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.listeners = new ArrayList<>();
        // Rebuilds the options menu from the window callback.
        this.menuUpdater = new Runnable() {
            @Override
            public void run() {
                ToolbarActionBar actionBar = ToolbarActionBar.this;
                Menu menu = actionBar.ensureMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // Item-change dispatch is stopped for the rebuild. The restart sits in finally,
                    // so it still runs if a window callback throws.
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    if (!actionBar.windowCallback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !actionBar.windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        // If the window declines to create or prepare the menu, it is left empty
                        // rather than half built.
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
        };
        Toolbar.OnMenuItemClickListener clickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return ToolbarActionBar.this.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        };
        ToolbarWidgetWrapper wrapper = new ToolbarWidgetWrapper(toolbar, false);
        this.toolbarWrapper = wrapper;
        // A null callback fails here, before it is stored or handed to the wrapper.
        Objects.requireNonNull(callback);
        this.windowCallback = callback;
        wrapper.setWindowCallback(callback);
        toolbar.setOnMenuItemClickListener(clickListener);
        // The title is applied only while no title has been set on the wrapper.
        wrapper.setWindowTitle(title);
        this.menuPresenter = new MenuCallback();
    }

    @Override
    public boolean closeOptionsMenu() {
        return this.toolbarWrapper.hideOverflowMenu();
    }

    @Override
    public boolean collapseActionView() {
        if (!this.toolbarWrapper.hasExpandedActionView()) {
            return false;
        }
        this.toolbarWrapper.collapseActionView();
        return true;
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean isVisible) {
        // Listeners are told only about real changes. The size is read once, so listeners added
        // during the loop are not called this time.
        if (isVisible == this.visible) {
            return;
        }
        this.visible = isVisible;
        int size = this.listeners.size();
        for (int index = 0; index < size; index++) {
            this.listeners.get(index).onMenuVisibilityChanged(isVisible);
        }
    }

    @Override
    public int getDisplayOptions() {
        return this.toolbarWrapper.getDisplayOptions();
    }

    @Override
    public Context getThemedContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public boolean invalidateOptionsMenu() {
        // Any pending run of menuUpdater is removed before the runnable goes to
        // ViewCompat.postOnAnimation, so earlier requests leave no extra copy queued. Always
        // returns true.
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuUpdater);
        ViewCompat.postOnAnimation(this.toolbarWrapper.getViewGroup(), this.menuUpdater);
        return true;
    }

    public void onDestroy() {
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuUpdater);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent keyEvent) {
        Menu menu = ensureMenu();
        if (menu != null) {
            // A numeric keyboard leaves qwerty shortcuts off. A null event uses the virtual
            // keyboard.
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD).getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Every event is consumed, but only the release shows the overflow menu.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.toolbarWrapper.showOverflowMenu();
        }
        return true;
    }

    @Override
    public boolean openOptionsMenu() {
        return this.toolbarWrapper.showOverflowMenu();
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        this.toolbarWrapper.setNavigationContentDescription(resId);
    }

    @Override
    public void setHomeAsUpIndicator(Drawable drawable) {
        this.toolbarWrapper.setNavigationIcon(drawable);
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        this.toolbarWrapper.setWindowTitle(title);
    }

    public final Menu ensureMenu() {
        // Menu callbacks are installed once, on first use.
        if (!this.menuInflated) {
            this.toolbarWrapper.setMenuCallbacks(new PresenterCallback(), new MenuBuilderCallback());
            this.menuInflated = true;
        }
        return this.toolbarWrapper.getMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
    }
}
