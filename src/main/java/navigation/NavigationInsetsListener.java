/*
 * Keeps a NavigationView's inset drawing in line with where it sits on screen, recomputed on every
 * global layout pass. When the view's top is at screen y 0 it is taken to be behind the status
 * bar; the menu controller's flag and top padding are updated only when that changes. It then
 * walks the Context wrappers to the hosting Activity and draws the bottom inset only when the
 * content view is exactly the view's height and the navigation bar colour is not fully
 * transparent.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

import navmenu.NavigationMenuController;

public class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public NavigationInsetsListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }


    @Override
    public void onGlobalLayout() {
        int[] location = new int[2];
        navigationView.getLocationOnScreen(location);
        boolean insetStatusBar = location[1] == 0;

        NavigationMenuController menuController = NavigationMenuController.of(navigationView);
        // Comparing first avoids redoing the padding on every layout pass, which fires often.
        if (menuController.behindStatusBar != insetStatusBar) {
            menuController.behindStatusBar = insetStatusBar;
            menuController.refreshTopPadding();
        }
        navigationView.setDrawTopInsetForeground(insetStatusBar);

        Context context = navigationView.getContext();
        Activity activity = null;
        // Walks down the ContextWrapper chain to find the Activity; if none is found, the bottom
        // inset foreground is left as it was.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity != null) {
            boolean insetNavigationBar = activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight();
            int navigationBarColor = activity.getWindow().getNavigationBarColor();
            // An alpha of 0 means a fully transparent bar, which needs no inset foreground behind
            // it.
            boolean navigationBarOpaque = Color.alpha(navigationBarColor) != 0;
            navigationView.setDrawBottomInsetForeground(insetNavigationBar && navigationBarOpaque);
        }
    }
}
