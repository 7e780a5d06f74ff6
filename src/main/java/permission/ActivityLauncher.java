/*
 * Starts an intent from the activity held in an ActivityRef, a final holder whose field only code
 * in this package can read.
 */
package permission;

import android.app.Activity;
import android.content.Intent;

/** Starts a settings page from an activity. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(ActivityRef ref, Intent intent) {
        // No exception is caught here, so a missing activity for the intent propagates to the
        // caller.
        ref.activity.startActivity(intent);
    }

    public static final class ActivityRef {

        final Activity activity;

        public ActivityRef(Activity activity) {
            this.activity = activity;
        }
    }
}
