package util;

import android.content.res.Resources;

import utils.RoundedCornerTreatment;

/** {@link RoundedCornerTreatment} under the name DownloadActivity uses. */
public class ResourceHelper extends RoundedCornerTreatment {

    public ResourceHelper(Resources resources, float radiusDp) {
        super(resources, radiusDp);
    }
}
