package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.DecorToolbar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import m0.b0_2;
import m0.w_2;

/**
 * An action bar drawn by a Toolbar. Menu creation, preparation, clicks and panel open/close events
 * all go to the window callback, with panel id 108 for open and close.
 */
public class ToolbarActionBar extends a_2 {

    public final DecorToolbar toolbarWrapper;
    public boolean menuInflated;
    public boolean displayOptionsEnabled;
    public final Window.Callback windowCallback;
    public final j_2.c_2 menuPresenter;
    public ArrayList<a_2.b_2> listeners;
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
            ToolbarActionBar.this.toolbarWrapper.h();
            ToolbarActionBar.this.windowCallback.onPanelClosed(108, menu);
            this.dispatching = false;
        }

        @Override
        public boolean onOpenSubMenu(MenuBuilder menu) {
            ToolbarActionBar.this.windowCallback.onMenuOpened(108, menu);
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
            // When b() is false, the window is told the menu opened only if it agrees to prepare
            // panel 0.
            if (actionBar.toolbarWrapper.b()) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(108, menu);
            } else if (ToolbarActionBar.this.windowCallback.onPreparePanel(0, null, menu)) {
                ToolbarActionBar.this.windowCallback.onMenuOpened(108, menu);
            }
        }
    }

    public class MenuCallback implements j_2.c_2 {
    }

    public ToolbarActionBar(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        ArrayList<a_2.b_2> arrayList = new ArrayList<>();
        this.listeners = arrayList;
        // Rebuilds the options menu from the window callback.
        this.menuUpdater = new Runnable() {
            @Override
            public void run() {
                ToolbarActionBar actionBar = ToolbarActionBar.this;
                Menu menu = actionBar.ensureMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    // y() and x() bracket the rebuild. x() sits in finally, so it still runs if a
                    // window callback throws.
                    menuBuilder.y();
                }
                try {
                    menu.clear();
                    if (!actionBar.windowCallback.onCreatePanelMenu(0, menu) || !actionBar.windowCallback.onPreparePanel(0, null, menu)) {
                        // If the window declines to create or prepare the menu, it is left empty
                        // rather than half built.
                        menu.clear();
                    }
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.x();
                    }
                }
            }
        };
        Toolbar.OnMenuItemClickListener clickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return ToolbarActionBar.this.windowCallback.onMenuItemSelected(0, item);
            }
        };
        ToolbarWidgetWrapper toolbar2 = new ToolbarWidgetWrapper(toolbar, false);
        this.toolbarWrapper = toolbar2;
        // A null callback fails here, before it is stored or handed to the wrapper.
        Objects.requireNonNull(callback);
        this.windowCallback = callback;
        toolbar2.l = callback;
        toolbar.setOnMenuItemClickListener(clickListener);
        // The title is applied only while toolbar2.h is false.
        if (!toolbar2.h) {
            toolbar2.z(charSequence);
        }
        this.menuPresenter = new MenuCallback();
    }

    @Override
    public boolean a() {
        return this.toolbarWrapper.e();
    }

    @Override
    public boolean b() {
        if (!this.toolbarWrapper.n()) {
            return false;
        }
        this.toolbarWrapper.collapseActionView();
        return true;
    }

    @Override
    public void c(boolean isVisible) {
        // Listeners are told only about real changes. The size is read once, so listeners added
        // during the loop are not called this time.
        if (isVisible == this.visible) {
            return;
        }
        this.visible = isVisible;
        int size = this.listeners.size();
        for (int index = 0; index < size; index++) {
            this.listeners.get(index).a(isVisible);
        }
    }

    @Override
    public int d() {
        return this.toolbarWrapper.p();
    }

    @Override
    public Context e() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public boolean f() {
        // Any pending run of menuUpdater is removed before the runnable goes to w_2.d_2.m, so
        // earlier requests leave no extra copy queued. Always returns true.
        this.toolbarWrapper.l().removeCallbacks(this.menuUpdater);
        ViewGroup l = this.toolbarWrapper.l();
        Runnable runnable = this.menuUpdater;
        WeakHashMap<View, b0_2> weakHashMap = w_2.a;
        w_2.d_2.m(l, runnable);
        return true;
    }

    @Override
    public void h() {
        this.toolbarWrapper.l().removeCallbacks(this.menuUpdater);
    }

    @Override
    public boolean i(int keyCode, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC; any other type turns on qwerty
            // shortcuts. A null event uses device id -1.
            ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            return ensureMenu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public boolean j(KeyEvent keyEvent) {
        // Every event is consumed, but only the release (action 1, ACTION_UP) calls f().
        if (keyEvent.getAction() == 1) {
            this.toolbarWrapper.f();
        }
        return true;
    }

    @Override
    public boolean k() {
        return this.toolbarWrapper.f();
    }

    @Override
    public void m(int resId) {
        this.toolbarWrapper.s(resId);
    }

    @Override
    public void n(Drawable drawable) {
        this.toolbarWrapper.x(drawable);
    }

    @Override
    public void p(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }

    public final Menu ensureMenu() {
        // Menu callbacks are installed once, on first use.
        if (!this.menuInflated) {
            this.toolbarWrapper.setMenuCallbacks(new PresenterCallback(), new MenuBuilderCallback());
            this.menuInflated = true;
        }
        return this.toolbarWrapper.q();
    }

    @Override
    public void g(Configuration configuration) {
    }

    @Override
    public void l(boolean enabled) {
    }

    @Override
    public void o(boolean enabled) {
    }
}
