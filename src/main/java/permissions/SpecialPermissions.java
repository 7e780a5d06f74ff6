package permissions;

import permission.PermissionUtils;

public final class SpecialPermissions {

    public static boolean isSpecial(String permission) {
        return PermissionUtils.isSpecial(permission);
    }

    /** The Android version that introduced the permission; 0 for older ones. */
    public static int minSdkOf(String permission) {
        switch (permission) {
            case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                return 34;
            case "android.permission.POST_NOTIFICATIONS", "android.permission.NEARBY_WIFI_DEVICES", "android.permission.BODY_SENSORS_BACKGROUND",
                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO":
                return 33;
            case "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.SCHEDULE_EXACT_ALARM":
                return 31;
            case "android.permission.MANAGE_EXTERNAL_STORAGE":
                return 30;
            case "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_MEDIA_LOCATION", "android.permission.ACTIVITY_RECOGNITION":
                return 29;
            case "android.permission.ACCEPT_HANDOVER":
                return 28;
            case "android.permission.READ_PHONE_NUMBERS", "android.permission.ANSWER_PHONE_CALLS", "android.permission.REQUEST_INSTALL_PACKAGES",
                    "android.permission.PICTURE_IN_PICTURE":
                return 26;
            default:
                return 0;
        }
    }
}
