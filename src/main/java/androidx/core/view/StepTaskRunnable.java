/*
 * Runs a screen step chosen by kind. Kind 8 binds a detail page's recommended apps, kind 9 saves
 * the buyer-welfare image, and any other kind does nothing. The target is cast to the kind's
 * screen type without checks, so callers must pair them correctly.
 */
package androidx.core.view;

import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.CategoryAppsHost;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;

/** A task whose kind picks the screen's step it runs. */
public final class StepTaskRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public StepTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // AppDetailsActivity2's delayed step: the recommended apps
                AppDetailsActivity2.bindSiftApps((CategoryAppsHost) target);
                return;
            case 9:
                BuyerWeifareActivity.saveImage((BuyerWeifareActivity) target);
                return;
        }
    }
}
