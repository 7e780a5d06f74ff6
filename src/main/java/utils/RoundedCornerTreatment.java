/*
 * Draws a rounded corner whose radius is set in dp and converted to pixels once, at construction.
 */
package utils;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/** A rounded corner of a fixed radius in dp, whatever corner size the shape gives. */
public class RoundedCornerTreatment extends CornerTreatment {

    private final float radius;

    public RoundedCornerTreatment(Resources resources, float radiusDp) {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, resources.getDisplayMetrics());
    }

    @Override
    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float size) {
        // The shape's size argument is ignored. Interpolation scales the fixed radius, so 0 gives
        // a square corner and 1 gives the full radius.
        float r = radius * interpolation;
        shapePath.reset(0, r, 180, 180 - angle);
        // The arc sits in a 2r square at the origin and sweeps angle degrees from 180, starting at
        // the point (0, r) that reset placed.
        shapePath.addArc(0, 0, 2 * r, 2 * r, 180, angle);
    }
}
