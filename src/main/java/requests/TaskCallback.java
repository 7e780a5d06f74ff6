/*
 * Pairs a permission request with an int kind, both fixed once in the constructor.
 */
package requests;

public final class TaskCallback {
    public final PermissionRequests.PermissionRequest request;
    public final int kind;

    public TaskCallback(PermissionRequests.PermissionRequest request, int kind) {
        this.request = request;
        this.kind = kind;
    }
}
