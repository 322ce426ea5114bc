/*
 * Accessibility command that dismisses a view through a SwipeDismissBehavior. When the behavior
 * allows dismissing the view, it shifts the view sideways by its full width, makes it fully
 * transparent and returns true. Otherwise it returns false and leaves the view untouched.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SwipeDismissCommand implements AccessibilityViewCommand
{

	public final SwipeDismissBehavior behavior;

	public SwipeDismissCommand(SwipeDismissBehavior behavior)
	{
		this.behavior = behavior;
	}

	@Override
	public boolean perform(View view, CommandArguments arguments)
	{
		if (behavior.canSwipeDismissView(view))
		{
			boolean isRtl = ViewCompat.getLayoutDirection(view)==ViewCompat.LAYOUT_DIRECTION_RTL;
			int direction = SwipeDirections.of(behavior);
			// Dismiss towards the left edge depending on swipe direction and layout direction
			boolean negate = (direction==SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END&&isRtl) || (direction==SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START&&!isRtl);
			int width = view.getWidth();
			if (negate)
			{
				// For example, END_TO_START in a left-to-right layout with width 300 gives an
				// offset of -300.
				width = -width;
			}
			view.offsetLeftAndRight(width);
			view.setAlpha(0);
			return true;
		}
		return false;
	}
}
