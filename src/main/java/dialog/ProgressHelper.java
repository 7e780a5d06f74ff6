package dialog;

import android.content.res.Resources;

import utils.RoundedCornerTreatment;

/** {@link RoundedCornerTreatment} under the name AppDetailsActivity uses. */
public class ProgressHelper extends RoundedCornerTreatment {

    public ProgressHelper(Resources resources, float radiusDp) {
        super(resources, radiusDp);
    }
}
