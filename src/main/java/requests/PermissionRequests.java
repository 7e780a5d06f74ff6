/*
 * Holds the empty PermissionRequest type that requesters and TaskCallback pass around.
 */
package requests;

public final class PermissionRequests {
    public static final class PermissionRequest {
    }
}
