/*
 * Reads the value through reflection on every call. Any lookup or access failure surfaces as
 * IllegalStateException rather than a default direction.
 */
package app.swipe;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Reads the swipe direction of a SwipeDismissBehavior. Material keeps it in a package-private
 * field with a setter and no getter.
 */
public final class SwipeDirections {

    private SwipeDirections() {
    }

    public static int of(SwipeDismissBehavior behavior) {
        try {
            // Looked up on SwipeDismissBehavior itself, so instances of subclasses still read the
            // inherited field.
            Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
