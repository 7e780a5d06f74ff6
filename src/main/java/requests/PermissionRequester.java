/*
 * A subclass builds a request in createRequest, then sends it in requestPermissions along with a
 * request code and a TaskCallback.
 */
package requests;

public abstract class PermissionRequester {
    public Host host;

    public abstract PermissionRequests.PermissionRequest createRequest();

    public abstract void requestPermissions(PermissionRequests.PermissionRequest request, int requestCode, TaskCallback callback);

    public interface Host {
        void onRequestSent();
    }
}
