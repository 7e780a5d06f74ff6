/*
 * hasPermission is the single grant check that the other helpers build on. All-files access is
 * checked through its app op on Android 11 and later. The settings intent points to that
 * permission's page or to the app's details page.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/** Permission checks; all-files access is a special permission granted on its settings page. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean isSpecial(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        boolean held = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (isSpecial(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // all-files access is an app op, allowed on its settings page
            int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    "android:manage_external_storage", Process.myUid(), context.getPackageName());
            // The && binds tighter, so this reads as allowed, or default mode with the manifest
            // grant also held.
            return mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_DEFAULT && held;
        }
        // Below Android 11 a special permission always counts as held; ordinary ones follow
        // checkSelfPermission.
        return isSpecial(permission) || held;
    }

    /**
     * An empty list counts as all held; the loop stops at the first missing permission.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** The settings page where the user grants the permissions by hand. */
    public static Intent createSettingsIntent(Activity activity, List<String> permissions) {
        Uri app = Uri.parse("package:" + activity.getPackageName());
        // The all-files page is used only when that permission is in the list and the device runs
        // Android 11 or later; otherwise the app's details page opens.
        if (permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, app);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
    }

    public static boolean isPermission(String permission, String name) {
        // A null permission throws NullPointerException.
        return permission.equals(name);
    }

    public static boolean matchesAny(String permission, String[] names) {
        return Arrays.asList(names).contains(permission);
    }

    /** Whether Android would still show its prompt for the permission (false once denied for good). */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Also false for a permission that has never been asked for.
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
