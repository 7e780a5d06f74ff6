package permission;

import java.util.ArrayList;

/**
 * The answer to a {@link PermissionRequester}: {@code onGranted} gets the granted
 * permissions and whether all were granted; {@code onDenied} gets the denied ones and
 * whether one is denied for good (asked again, Android won't show the prompt).
 */
public interface PermissionCallback {

    void onDenied(ArrayList deniedPermissions, boolean permanentlyDenied);

    void onGranted(ArrayList grantedPermissions, boolean allGranted);
}
