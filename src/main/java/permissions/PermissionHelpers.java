/*
 * Holds one shared PermissionChecker for static access.
 */
package permissions;

public final class PermissionHelpers {
    public static final PermissionChecker checker = new PermissionChecker();
}
