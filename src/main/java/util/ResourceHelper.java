package util;

import android.content.res.Resources;
import android.util.TypedValue;

/** A length in dp and its pixels on this screen. */
public final class ResourceHelper {

    public final float dp;

    public final float px;

    public ResourceHelper(Resources resources, float dp) {
        this.dp = dp;
        this.px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
