/*
 * Maps a Material corner family constant to a new corner treatment.
 */
package shape;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

/** The corner treatment of a Material corner family. */
public final class CornerUtils {

    private CornerUtils() {
    }

    /**
     * CornerFamily.CUT gives a cut corner, and any other int, known or not, falls back to rounded.
     * Each call returns a fresh instance.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == CornerFamily.CUT ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }
}
