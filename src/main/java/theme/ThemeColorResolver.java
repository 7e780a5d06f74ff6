package theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** A theme attribute's colour, or the given default when the theme has none (Material's MaterialColors). */
public final class ThemeColorResolver {

    private ThemeColorResolver() {
    }

    public static int getColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }

    public static int resolveColor(Context context, int attr, int defaultValue) {
        return MaterialColors.getColor(context, attr, defaultValue);
    }
}
