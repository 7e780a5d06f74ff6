package permissions;

import android.os.Build;

public final class AppOpsSupport {

    /** AppOpsManager exists (Android 4.4 and later). */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** App ops can be checked by name (Android 6 and later). */
    public static boolean isOpCheckSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
