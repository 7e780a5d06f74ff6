package permissions;

import android.Manifest;
import android.app.Activity;

import permission.PermissionUtils;

/** Grant checks for the permission result split, on top of {@link PermissionUtils}. */
public final class PermissionChecker {

    public boolean isGranted(Activity activity, String permission) {
        return PermissionUtils.hasPermission(activity, permission);
    }

    public boolean hasManageStorage(Activity activity) {
        return PermissionUtils.hasPermission(activity, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }
}
