/*
 * isSpecial delegates to PermissionUtils, so only all-files access counts as special. minSdkOf
 * maps permission names to the API level that introduced them.
 */
package permissions;

import android.os.Build;

import permission.PermissionUtils;

public final class SpecialPermissions {

    public static boolean isSpecial(String permission) {
        return PermissionUtils.isSpecial(permission);
    }

    /** The Android version that introduced the permission; 0 for older ones. */
    public static int minSdkOf(String permission) {
        // A switch on a String throws NullPointerException for null; matching is exact and
        // case-sensitive.
        switch (permission) {
            case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                // Android 14, API 34.
                return Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
            // Android 13, API 33.
            case "android.permission.POST_NOTIFICATIONS", "android.permission.NEARBY_WIFI_DEVICES", "android.permission.BODY_SENSORS_BACKGROUND",
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO":
                return Build.VERSION_CODES.TIRAMISU;
            // Android 12, API 31.
            case "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.SCHEDULE_EXACT_ALARM":
                return Build.VERSION_CODES.S;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return Build.VERSION_CODES.R;
            // Android 10, API 29.
            case "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_MEDIA_LOCATION", "android.permission.ACTIVITY_RECOGNITION":
                return Build.VERSION_CODES.Q;
            case "android.permission.ACCEPT_HANDOVER":
                return Build.VERSION_CODES.P;
            // Android 8, API 26.
            case "android.permission.READ_PHONE_NUMBERS", "android.permission.ANSWER_PHONE_CALLS", "android.permission.REQUEST_INSTALL_PACKAGES",
                    "android.permission.PICTURE_IN_PICTURE":
                return Build.VERSION_CODES.O;
            default:
                // Unlisted names, such as android.permission.CAMERA, give 0, which is below every
                // real API level.
                return 0;
        }
    }
}
