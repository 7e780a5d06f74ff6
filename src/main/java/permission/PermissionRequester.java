/*
 * Collects permission names, and request then adds a headless RequestFragment to the activity. In
 * onCreate the fragment chooses between the settings page, the system prompt, or an immediate
 * answer. Either result callback leads to answer, which rechecks every permission, reports to the
 * callback and removes the fragment.
 */
package permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Asks for permissions through a headless fragment: runtime permissions with the system prompt,
 * all-files access on its settings page; the answer goes to a {@link PermissionCallback}.
 */
public class PermissionRequester {

    private final Activity activity;

    /**
     * The fragment receives this same list object, not a copy. A name added twice is checked and
     * reported twice.
     */
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /**
     * Each call adds a new fragment, so two calls made before an answer run two independent
     * requests. The activity must be a FragmentActivity or the cast throws.
     */
    public void request(PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {

        ArrayList<String> permissions;

        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When the system rebuilds the fragment after recreation, it uses the no-argument
            // constructor, so callback is null. The fragment then removes itself without reporting
            // anything.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Holds only ordinary permissions that are still missing; special ones are never put
            // to the system prompt.
            ArrayList<String> runtime = new ArrayList<>();
            for (String permission : permissions) {
                if (!PermissionUtils.isSpecial(permission) && !PermissionUtils.hasPermission(requireContext(), permission)) {
                    runtime.add(permission);
                }
            }
            // The settings page opens when something is missing and at least one name is special
            // or already held. Example: MANAGE_EXTERNAL_STORAGE and CAMERA both missing gives
            // runtime = [CAMERA], and 1 < 2, so only the settings page opens.
            if (!PermissionUtils.hasPermissions(requireContext(), permissions) && runtime.size() < permissions.size()) {
                // Request code 1 is never checked; the result lands in onActivityResult.
                startActivityForResult(PermissionUtils.createSettingsIntent(requireActivity(), permissions), 1);
            } else if (!runtime.isEmpty()) {
                requestPermissions(runtime.toArray(new String[0]), 1);
            } else {
                // Reached when everything is already held, including an empty list; with nothing
                // granted or denied, neither callback runs.
                answer();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            // The result and request codes are ignored; answer reads the current grant state
            // instead.
            answer();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            answer();
        }

        private void answer() {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean forGood = false;
            for (String permission : permissions) {
                if (PermissionUtils.hasPermission(requireContext(), permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // A permission that was never prompted also reports no rationale, so it too
                    // counts as denied for good.
                    forGood |= PermissionUtils.isSpecial(permission) || !shouldShowRequestPermissionRationale(permission);
                }
            }
            // On a mixed result both callbacks run, onDenied first, and allGranted is then false.
            if (!denied.isEmpty()) {
                callback.onDenied(denied, forGood);
            }
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            // Always removes itself last, so the fragment answers at most once.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
