/*
 * Reads the NavigationMenuPresenter from NavigationView's private presenter field by reflection
 * and wraps it. behindStatusBar starts as the presenter's current value. Callers change the field,
 * and refreshTopPadding then pushes it to the presenter.
 */
package navmenu;

import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

/**
 * The menu presenter of a NavigationView, as the insets listener uses it: set behindStatusBar, then
 * refreshTopPadding applies it. Material keeps the presenter in a private field.
 */
public final class NavigationMenuController {
    public final NavigationMenuPresenter presenter;
    public boolean behindStatusBar;

    private NavigationMenuController(NavigationMenuPresenter presenter) {
        this.presenter = presenter;
        this.behindStatusBar = presenter.isBehindStatusBar();
    }

    public static NavigationMenuController of(NavigationView navigationView) {
        try {
            // The field is looked up on NavigationView itself, where it is declared, so instances
            // of subclasses work too.
            Field field = NavigationView.class.getDeclaredField("presenter");
            field.setAccessible(true);
            return new NavigationMenuController((NavigationMenuPresenter) field.get(navigationView));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void refreshTopPadding() {
        // Nothing reaches the presenter until this runs.
        presenter.setBehindStatusBar(behindStatusBar);
    }
}
