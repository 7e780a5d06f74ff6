/*
 * Runs one of several small deferred actions, chosen by an integer code fixed at construction,
 * against a single target held as a plain Object. Each case casts the target to the type its code
 * expects, so the pair given to the constructor must match, or run throws ClassCastException. Most
 * codes make one call on the target. The longer cases send a permission request, cancel a
 * scheduled time slot, slide in a search view with an animation, tick a countdown that opens the
 * main screen, and sort a permission result into granted and denied lists before reporting both
 * through a callback.
 */
package androidx.activity;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.ComputableLiveData;

import com.google.android.material.search.SearchView;
import com.google.android.material.search.ShowAnimationListener;
import com.google.android.material.search.SearchAnimationHost;
import com.google.android.material.timepicker.TimePickerDelegate;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.CountdownTick;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import keys.MusicKeys;

import requests.TaskCallback;
import requests.PermissionRequester;
import requests.PermissionRequests;

import permissions.AppOpsSupport;
import permissions.PermissionChecker;
import permissions.PermissionHelpers;
import permissions.PermissionRequestState;
import permission.PermissionCallback;
import permission.PermissionUtils;
import permissions.SpecialAccess;
import permissions.SpecialPermissions;
import permissions.VersionChecks;

import scheduling.ScheduledCallback;
import scheduling.SlotManager;

/**
 * Implements Runnable so it can be posted or scheduled wherever a Runnable is accepted; both
 * fields are final, so running the same instance again repeats the same action on the same target.
 */
public final class SwitchTaskRunnable implements Runnable {
    /**
     * Selects the branch in run: codes 0 through 9 have their own cases, and every other value,
     * including negatives, reaches the default branch.
     */
    public final int taskId;
    /**
     * The object the chosen case acts on; its runtime type must be the one that taskId's case
     * casts to.
     */
    public final Object target;

    @Override
    public final void run() {
        // Every case returns directly, so exactly one action runs per call and no case falls
        // through into the next.
        switch (this.taskId) {
            case 0:
                ((ComponentActivity) target).invalidateMenu();
                return;
            case 1:
                ((FullyDrawnReporter) target).fullyDrawnReported();
                return;
            case 2:
                ((ComputableLiveData) target).invalidate();
                return;
            case 3:
                {
                    // The request is built once and the same instance is passed both to
                    // requestPermissions and to the TaskCallback, so the callback can relate the
                    // result to this request.
                    PermissionRequester requester = (PermissionRequester) target;
                    PermissionRequests.PermissionRequest currentRequest = requester.createRequest();
                    // Request code 1028 and the callback tag 1 are passed as given; whatever later
                    // handles the result must use the same values to match it.
                    requester.requestPermissions(currentRequest, 1028, new TaskCallback(currentRequest, 1));
                    // The host is told the request was sent as soon as it is handed off, not when
                    // a result comes back.
                    requester.host.onRequestSent();
                    return;
                }
            case 4:
                SlotManager.TimeSlot slot = (SlotManager.TimeSlot) target;
                // The cancelled flag makes this case idempotent: a second run on the same slot
                // returns without cancelling or removing anything again.
                if (!slot.cancelled) {
                    // A slot may have no scheduler; then only the removal from the manager's list
                    // and the flag change happen.
                    ScheduledCallback scheduledCallback = slot.scheduler;
                    if (scheduledCallback != null) {
                        scheduledCallback.cancel(slot.id);
                    }
                    slot.manager.slots.remove(slot);
                    // The flag is set last, after the scheduler has been cancelled and the slot
                    // removed, so the guard above only skips slots whose cleanup has already run.
                    slot.cancelled = true;
                    return;
                }
                return;
            case 5:
                ((SearchView) target).clearFocusAndHideKeyboard();
                return;
            case 6:
                SearchAnimationHost animationHost = (SearchAnimationHost) target;
                // The root view is moved down by its own height so the show animation starts from
                // a fully offset position; a view that is not laid out yet has height 0 and gets
                // no offset.
                View view = animationHost.rootView;
                view.setTranslationY(view.getHeight());
                AnimatorSet createShowAnimator = animationHost.createShowAnimator(true);
                // The listener is attached before start so it is registered for the whole run of
                // the animation.
                createShowAnimator.addListener(new ShowAnimationListener(animationHost));
                createShowAnimator.start();
                return;
            case 7:
                ((TimePickerDelegate) target).refreshDisplay();
                return;
            case 8:
                {
                    // Splits the requested permissions into granted and denied ones and reports both
                    PermissionRequestState requestState = (PermissionRequestState) target;
                    // With no config the case returns early, and the callback hears nothing,
                    // neither granted nor denied.
                    if (requestState.config == null) {
                        return;
                    }
                    PermissionCallback resultCallback = requestState.callback;
                    List<String> list = requestState.permissions;
                    int size = list.size();
                    // Parallel to the permission list: 0 marks granted and -1 denied, the same
                    // values as PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
                    int[] grantResults = new int[size];
                    PermissionChecker checker = PermissionHelpers.checker;
                    Activity activity = requestState.activity;
                    for (int i = 0; i < size; i++) {
                        String permission = list.get(i);
                        grantResults[i] = checker.isGranted(activity, permission) ? 0 : -1;
                        // The first-pass result seeds this flag. The branches below replace it for
                        // a few permissions, and a permission that matches none of them keeps its
                        // first-pass result.
                        boolean granted = grantResults[i] == 0;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // On API 34 and above, a request for images or video is judged only by
                        // READ_MEDIA_VISUAL_USER_SELECTED, not by the image or video permission
                        // itself.
                        if (sdkInt >= 34 && PermissionUtils.matchesAny(permission, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"})) {
                            granted = checker.isGranted(activity, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        } else if (VersionChecks.isAtLeastT() && activity.getApplicationInfo().targetSdkVersion >= 33 && PermissionUtils.isPermission(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            granted = checker.isGranted(activity, permission);
                        } else if (PermissionUtils.isPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                            granted = checker.isGranted(activity, permission);
                        } else if (SpecialPermissions.isSpecial(permission) || SpecialPermissions.minSdkOf(permission) > sdkInt) {
                            granted = checker.isGranted(activity, permission);
                        }
                        // The final flag overwrites the first-pass entry. For example, on API 34
                        // with READ_MEDIA_IMAGES denied but the user-selected permission granted,
                        // the entry changes from -1 to 0.
                        grantResults[i] = granted ? 0 : -1;
                    }
                    // Built in a separate pass so the granted permissions keep their original
                    // request order.
                    ArrayList grantedList = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        if (grantResults[i] == 0) {
                            grantedList.add(list.get(i));
                        }
                    }
                    boolean allGranted;
                    // Sizes differ only when at least one entry is -1. An empty request list gives
                    // two sizes of 0, takes the all-granted path, and calls onGranted with an
                    // empty list and true.
                    if (grantedList.size() != list.size()) {
                        // Collected in request order, like the granted list, so the two lists
                        // together cover every requested permission exactly once.
                        ArrayList deniedList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            if (grantResults[i] == -1) {
                                deniedList.add(list.get(i));
                            }
                        }
                        // True once a denied permission is found that the system will no longer ask for
                        boolean anyPermanentlyDenied = false;
                        // The scan stops at the first permission found to be permanently denied.
                        // Only the boolean is reported, not which permission caused it.
                        Iterator iterator = deniedList.iterator();
                        while (iterator.hasNext()) {
                            String permission2 = (String) iterator.next();
                            // Assigned on every path through the labeled block. Each "break check"
                            // skips the remaining tests once a value is known.
                            boolean permanentlyDenied;
                            check: {
                                if (PermissionUtils.isPermission(permission2, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                                    // The common test used throughout: a permission counts as
                                    // permanently denied when it is not granted and
                                    // shouldShowRationale returns false, combined here with a
                                    // platform-version gate.
                                    permanentlyDenied = Build.VERSION.SDK_INT >= 34
                                            && activity.checkSelfPermission(permission2) != 0
                                            && !PermissionUtils.shouldShowRationale(activity, permission2);
                                } else if (PermissionUtils.isPermission(permission2, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                    // Below S it is never permanently denied. From S up to but not
                                    // including T it is judged by foreground BODY_SENSORS. From T
                                    // onward the foreground permission is judged first when it is
                                    // missing, and the background one only once it is granted.
                                    if (VersionChecks.isAtLeastS()) {
                                        if (!VersionChecks.isAtLeastT()) {
                                            permanentlyDenied = activity.checkSelfPermission("android.permission.BODY_SENSORS") != 0
                                                    && !PermissionUtils.shouldShowRationale(activity, "android.permission.BODY_SENSORS");
                                        } else if (activity.checkSelfPermission("android.permission.BODY_SENSORS") != 0) {
                                            permanentlyDenied = !PermissionUtils.shouldShowRationale(activity, "android.permission.BODY_SENSORS");
                                        } else {
                                            permanentlyDenied = activity.checkSelfPermission(permission2) != 0
                                                    && !PermissionUtils.shouldShowRationale(activity, permission2);
                                        }
                                    } else {
                                        permanentlyDenied = false;
                                    }
                                } else if (PermissionUtils.isPermission(permission2, "android.permission.POST_NOTIFICATIONS")) {
                                    // Only judged from T onward; on older versions a denied
                                    // POST_NOTIFICATIONS is never reported as permanent.
                                    permanentlyDenied = VersionChecks.isAtLeastT()
                                            && activity.checkSelfPermission(permission2) != 0
                                            && !PermissionUtils.shouldShowRationale(activity, permission2);
                                } else if (PermissionUtils.isPermission(permission2, "android.permission.NEARBY_WIFI_DEVICES")) {
                                    // Between S and T it is judged by ACCESS_FINE_LOCATION; from T
                                    // onward by itself; below S it is never permanent.
                                    permanentlyDenied = VersionChecks.isAtLeastS()
                                            && (!VersionChecks.isAtLeastT()
                                            ? activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                                            && !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
                                            : activity.checkSelfPermission(permission2) != 0
                                            && !PermissionUtils.shouldShowRationale(activity, permission2));
                                } else if (PermissionUtils.matchesAny(permission2, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"})) {
                                    permanentlyDenied = VersionChecks.isAtLeastS()
                                            && (!VersionChecks.isAtLeastT()
                                            ? activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                                            && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                                            : activity.checkSelfPermission(permission2) != 0
                                            && !PermissionUtils.shouldShowRationale(activity, permission2));
                                } else {
                                    // Applies only on T or later with target SDK 33 or higher. For
                                    // any other permission, or when this condition fails, the flow
                                    // falls through to the chain below.
                                    if (VersionChecks.isAtLeastT() && activity.getApplicationInfo().targetSdkVersion >= 33) {
                                        if (PermissionUtils.isPermission(permission2, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                            // Under these conditions WRITE_EXTERNAL_STORAGE is
                                            // never reported as permanently denied.
                                            permanentlyDenied = false;
                                            break check;
                                        }
                                        if (PermissionUtils.isPermission(permission2, "android.permission.READ_EXTERNAL_STORAGE")) {
                                            // Under these conditions READ_EXTERNAL_STORAGE counts
                                            // as permanent only if all three media permissions are
                                            // ungranted without rationale; one granted or
                                            // rationale-eligible media permission makes it false.
                                            permanentlyDenied = activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") != 0
                                                    && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_IMAGES")
                                                    && activity.checkSelfPermission("android.permission.READ_MEDIA_VIDEO") != 0
                                                    && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_VIDEO")
                                                    && activity.checkSelfPermission("android.permission.READ_MEDIA_AUDIO") != 0
                                                    && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_MEDIA_AUDIO");
                                            break check;
                                        }
                                    }
                                    if (PermissionUtils.isPermission(permission2, "android.permission.SCHEDULE_EXACT_ALARM")) {
                                        permanentlyDenied = false;
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.BLUETOOTH_SCAN")) {
                                        // Judged by ACCESS_FINE_LOCATION when isAtLeastR is false,
                                        // otherwise by BLUETOOTH_SCAN itself, and only when
                                        // isAtLeastS holds.
                                        permanentlyDenied = VersionChecks.isAtLeastS()
                                                && (!VersionChecks.isAtLeastR()
                                                ? activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
                                                : activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2));
                                    } else if (PermissionUtils.matchesAny(permission2, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"})) {
                                        permanentlyDenied = VersionChecks.isAtLeastR()
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ACCESS_BACKGROUND_LOCATION")
                                            && VersionChecks.isAtLeastS()
                                            && activity.getApplicationInfo().targetSdkVersion >= 31) {
                                        // The ternary binds as (fine missing and coarse missing) ?
                                        // rationale test on both foreground permissions : standard
                                        // test on background location. When either foreground
                                        // permission is granted, only the background permission is
                                        // judged.
                                        permanentlyDenied = activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                                                && activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0
                                                ? !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
                                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
                                                : activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                        permanentlyDenied = false;
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                        // Reached for background location when the previous
                                        // branch's conditions fail, for example when target SDK is
                                        // below 31. The foreground permission is judged first here
                                        // too.
                                        if (VersionChecks.isAtLeastS()) {
                                            if (!VersionChecks.isAtLeastQ()) {
                                                permanentlyDenied = activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0
                                                        && !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
                                            } else if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                                                permanentlyDenied = !PermissionUtils.shouldShowRationale(activity, "android.permission.ACCESS_FINE_LOCATION");
                                            } else {
                                                permanentlyDenied = activity.checkSelfPermission(permission2) != 0
                                                        && !PermissionUtils.shouldShowRationale(activity, permission2);
                                            }
                                        } else {
                                            permanentlyDenied = false;
                                        }
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                        // When isAtLeastQ holds, a denial also requires
                                        // checker.hasManageStorage to be true before the standard
                                        // test applies.
                                        permanentlyDenied = VersionChecks.isAtLeastS()
                                                && (!VersionChecks.isAtLeastQ()
                                                ? activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0
                                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")
                                                : checker.hasManageStorage(activity)
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2));
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ACTIVITY_RECOGNITION")) {
                                        permanentlyDenied = VersionChecks.isAtLeastQ()
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ACCEPT_HANDOVER")) {
                                        // Compares the SDK level directly against 28 instead of
                                        // using a VersionChecks helper.
                                        permanentlyDenied = Build.VERSION.SDK_INT >= 28
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.REQUEST_INSTALL_PACKAGES")
                                            || PermissionUtils.isPermission(permission2, "android.permission.PICTURE_IN_PICTURE")) {
                                        // Install-package and picture-in-picture requests are
                                        // never reported as permanently denied.
                                        permanentlyDenied = false;
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.READ_PHONE_NUMBERS")) {
                                        // Falls back on READ_PHONE_STATE when isAtLeastP is false,
                                        // and judges READ_PHONE_NUMBERS itself otherwise.
                                        permanentlyDenied = VersionChecks.isAtLeastS()
                                                && (!VersionChecks.isAtLeastP()
                                                ? activity.checkSelfPermission("android.permission.READ_PHONE_STATE") != 0
                                                && !PermissionUtils.shouldShowRationale(activity, "android.permission.READ_PHONE_STATE")
                                                : activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2));
                                    } else if (PermissionUtils.isPermission(permission2, "android.permission.ANSWER_PHONE_CALLS")) {
                                        permanentlyDenied = VersionChecks.isAtLeastP()
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (SpecialPermissions.isSpecial(permission2)) {
                                        // Special permissions are never reported as permanently denied
                                        if (!PermissionUtils.matchesAny(permission2, new String[]{"android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_SETTINGS", "android.permission.ACCESS_NOTIFICATION_POLICY", "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"})
                                                && !PermissionUtils.isPermission(permission2, "android.permission.PACKAGE_USAGE_STATS")
                                                && !PermissionUtils.isPermission(permission2, "android.permission.NOTIFICATION_SERVICE")
                                                && !PermissionUtils.isPermission(permission2, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                            PermissionUtils.isPermission(permission2, "android.permission.BIND_VPN_SERVICE");
                                        }
                                        permanentlyDenied = false;
                                    } else if (!PermissionUtils.isPermission(permission2, "com.android.permission.GET_INSTALLED_APPS")) {
                                        permanentlyDenied = VersionChecks.isAtLeastS()
                                                && activity.checkSelfPermission(permission2) != 0
                                                && !PermissionUtils.shouldShowRationale(activity, permission2);
                                    } else if (!VersionChecks.isAtLeastS() || !SpecialAccess.isUsageAccessGranted(activity)) {
                                        if (AppOpsSupport.isAvailable()) {
                                            // The app op only exists on some ROMs
                                            boolean hasInstalledAppsOp;
                                            try {
                                                // Reflection looks for the OP_GET_INSTALLED_APPS
                                                // field on AppOpsManager. A missing class or field
                                                // is printed and treated as no support, which makes
                                                // the result false.
                                                Class.forName(AppOpsManager.class.getName()).getDeclaredField("OP_GET_INSTALLED_APPS");
                                                hasInstalledAppsOp = true;
                                            } catch (ClassNotFoundException | NoSuchFieldException e) {
                                                e.printStackTrace();
                                                hasInstalledAppsOp = false;
                                            }
                                            if (hasInstalledAppsOp && AppOpsSupport.isOpCheckSupported()) {
                                                // Only when both the field and op checking are
                                                // available is the result taken from the app-op
                                                // state; every other path here gives false.
                                                permanentlyDenied = !SpecialAccess.isGetInstalledAppsAllowed(activity);
                                            } else {
                                                permanentlyDenied = false;
                                            }
                                        } else {
                                            permanentlyDenied = false;
                                        }
                                    } else {
                                        permanentlyDenied = activity.checkSelfPermission("com.android.permission.GET_INSTALLED_APPS") != 0
                                                && !PermissionUtils.shouldShowRationale(activity, "com.android.permission.GET_INSTALLED_APPS");
                                    }
                                }
                            }
                            if (permanentlyDenied) {
                                anyPermanentlyDenied = true;
                                // One permanent denial settles the flag, so the remaining denied
                                // permissions are not checked.
                                break;
                            }
                        }
                        // onDenied is always delivered before onGranted. For example, with
                        // [CAMERA, POST_NOTIFICATIONS] and only the camera granted, the callback
                        // gets onDenied([POST_NOTIFICATIONS], flag) and then onGranted([CAMERA],
                        // false).
                        if (resultCallback != null) {
                            resultCallback.onDenied(deniedList, anyPermanentlyDenied);
                        }
                        // When every permission was denied, onGranted is skipped entirely rather
                        // than called with an empty list.
                        if (grantedList.isEmpty()) {
                            return;
                        }
                        allGranted = false;
                    } else {
                        allGranted = true;
                    }
                    // All the checks above still run without a callback; their results are simply
                    // not delivered.
                    if (resultCallback == null) {
                        return;
                    }
                    resultCallback.onGranted(grantedList, allGranted);
                    return;
                }
            case 9:
                FirstActivity firstActivity = ((CountdownTick) target).activity;
                // The counter is read, decremented by one and written back through static
                // accessors on the activity, so each run of this case is one tick.
                FirstActivity.setCountdown(firstActivity, FirstActivity.getCountdown(firstActivity) - 1);
                // The button shows the new count followed by the label; for example, a count of 3
                // becomes 2 and the text begins with "2".
                firstActivity.binding.materialbutton1.setText(FirstActivity.getCountdown(firstActivity) + MusicKeys.formatLabel("", ""));
                // Using <= 0 rather than == 0 also ends the countdown when the first tick already
                // produces zero or a negative count.
                if (FirstActivity.getCountdown(firstActivity) <= 0) {
                    // The timer is cancelled before the next screen is launched, so no further
                    // ticks reach this case after the count runs out.
                    FirstActivity.getCountdownTimer(firstActivity).cancel();
                    firstActivity.startActivity(new Intent(firstActivity.context, MainActivity.class));
                    return;
                }
                return;
            default:
                ((FragmentAppListBinding) target).srl.finishLoadMore(false);
                return;
        }
    }

    /**
     * Nothing checks that taskId and the target's type match; a wrong pairing only fails when run
     * casts the target.
     */
    public SwitchTaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }
}
