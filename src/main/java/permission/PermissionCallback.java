package permission;

import java.util.ArrayList;

/**
 * The answer to a {@link PermissionRequester}: {@code onPermissionError} gets the granted
 * permissions and whether all were granted; {@code onPermissionResult} gets the denied ones and
 * whether one is denied for good (asked again, Android won't show the prompt).
 */
public interface PermissionCallback {

    void onPermissionResult(ArrayList deniedPermissions, boolean permanentlyDenied);

    void onPermissionError(ArrayList grantedPermissions, boolean allGranted);
}
