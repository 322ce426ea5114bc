/*
 * Holds the views of the main screen's layout as final fields, each set once in the constructor,
 * so code can reach them without looking them up again.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * The view binding of activity_main; MainActivity finds the views and builds it.
 */
public final class MainBinding {
    public final DrawerLayout root;
    public final AppBarLayout appBarLayout;
    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentContainer;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    /**
     * Arguments go in field order; root and drawerLayout share a type, so passing them the wrong
     * way round still compiles.
     */
    public MainBinding(DrawerLayout root, AppBarLayout appBarLayout, DrawerLayout drawerLayout, FrameLayout fragmentContainer,
                       NavigationView navigationView, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }
}
