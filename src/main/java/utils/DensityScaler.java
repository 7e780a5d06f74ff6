package utils;

import android.content.res.Resources;

/** {@link RoundedCornerTreatment} under the name AppDetailsActivity2 uses. */
public class DensityScaler extends RoundedCornerTreatment {

    public DensityScaler(Resources resources, float radiusDp) {
        super(resources, radiusDp);
    }
}
