package permissions;

import android.app.Activity;

import java.util.List;

import permission.PermissionCallback;

/** A permission request waiting for its answer: who asked, for what, and whom to tell. */
public final class PermissionRequestState {
    public Activity activity;
    public PermissionCallback callback;
    public Object config;
    public List<String> permissions;
}
