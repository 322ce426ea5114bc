/*
 * Resolves theme attributes to packed colour ints, failing loudly instead of returning a default.
 */
package theme;

import android.content.res.Resources;
import android.util.TypedValue;

import com.dalnono.videocollage.R;

/**
 * Reads colours from a theme.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    /**
     * Throws when the theme does not set the attribute.
     */
    public static int resolveColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value; false means the theme
        // sets nothing for attr.
        if (!theme.resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException("Theme has no value for attribute " + attr);
        }
        // For a colour attribute, data holds the resolved ARGB int.
        return value.data;
    }

    /**
     * The colour that unselected items are drawn on, as LongRangeView does.
     */
    public static int backgroundColor(Resources.Theme theme) {
        // Fails through resolveColor when the theme lacks the attribute.
        return resolveColor(theme, R.attr.closeToSurfaceColor);
    }
}
