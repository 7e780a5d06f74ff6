/*
 * Checks two app ops for this app's own uid and package.
 */
package permissions;

import android.app.Activity;
import android.app.AppOpsManager;

public final class SpecialAccess {

    public static boolean isGetInstalledAppsAllowed(Activity activity) {
        return isAllowed(activity, "android:get_installed_apps");
    }

    public static boolean isUsageAccessGranted(Activity activity) {
        return isAllowed(activity, AppOpsManager.OPSTR_GET_USAGE_STATS);
    }

    private static boolean isAllowed(Activity activity, String op) {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Activity.APP_OPS_SERVICE);
        try {
            // Only MODE_ALLOWED passes; default, ignored and error modes all give false. An op
            // name unknown to the system throws IllegalArgumentException, which yields true.
            return appOps.checkOpNoThrow(op, activity.getApplicationInfo().uid, activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (IllegalArgumentException e) {
            // The op is unknown on this system, so nothing restricts it
            return true;
        }
    }
}
