/*
 * Sets up the app's main screen: a four-page view pager driven by a custom bottom tab bar, a
 * MotionLayout whose transition progress rounds two cards, and up to three startup dialogs for
 * storage permission, notice and version update. It reads server-provided settings from the static
 * FirstActivity.appInfo map, so that map must be filled before this activity starts. initActivity
 * wires everything in a fixed order and ends with loginUser, which either opens LoginActivity or
 * posts saved credentials and stores the values returned. Tab clicks, dialog buttons and
 * permission callbacks all go through the private methods below, and all dialogs share the same
 * 90%-width and scale-animation setup.
 */
package com.quavarex.appstore.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.dialog.DialogUtils;
import utils.RoundedCornerTreatment;
import app.dialog.StorageUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.adapter.PagerAdapter;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.bean.UserLogin;
import com.quavarex.appstore.databinding.ActivityMainBinding;
import com.quavarex.appstore.fragment.HomeOneFragment;
import com.quavarex.appstore.fragment.HomeTwoFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.fragment.ToolFragment;
import com.quavarex.ddfxk1.R;

import keys.MusicKeys;
import okhttp3.MediaType;
import json.JsonException;
import json.JsonUtils;
import request.PayRequest;
import callback.HttpCallback;
import permission.ActivityLauncher;
import permission.ArrayUtils;
import permission.PermissionCallback;
import permission.PermissionRequester;
import permission.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Main activity whose layout is reached through the inherited binding; initActivity is its setup
 * hook and does all of the wiring.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Pages in tab order (index 0 to 3), which the tab handlers rely on when they call
     * setCurrentItem.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Adapter built from fragments and set on the view pager, held for the activity's lifetime.
     */
    private PagerAdapter pagerAdapter;

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so Back leaves the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {

        finishAffinity();
    }

    /**
     * Builds the whole screen in one pass; the permission, notice and update dialogs can all be
     * shown here one after another, so the one shown last ends up on top.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initActivity(Bundle savedInstanceState) {


        // Transparent status bar with auto dark mode, so the status bar icons switch colour to
        // stay readable.
        ImmersionBar config = ImmersionBar.with(this);

        config.transparentStatusBar();
        config.statusBarColor(com.just.agentweb.R.color.white);
        config.navigationBarColor(R.color.tabback);
        config.autoDarkModeEnable(true);
        config.init();


        //设置tab底栏

        RoundedCornerTreatment roundedCornerTreatment = new RoundedCornerTreatment(

                this.getResources(), 12.0f);

        // A default shape model is copied into a builder so that all four corners can use the
        // rounded treatment before it is built.
        ShapeAppearanceModel model = new ShapeAppearanceModel();

        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(model);

        builder.setAllCorners(roundedCornerTreatment);

        model = builder.build();


        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(model);

        // Opaque dark fill (alpha ff) painted behind the tab bar's rounded outline.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(0xff171c26));


        ViewCompat.setBackground(binding.tab, materialShapeDrawable);

        // The order added here fixes the page indices used by selectFirstTab to selectFourthTab
        // (0, 1, 2, 3).
        fragments = new ArrayList<>();
        fragments.add(new HomeOneFragment());
        fragments.add(new HomeTwoFragment());
        fragments.add(new ToolFragment());
        fragments.add(new MyFragment());

        pagerAdapter = new PagerAdapter(getSupportFragmentManager(),
                fragments);

        binding.viewpager.setAdapter(pagerAdapter);

        // Method references to the private one-argument handlers, which match
        // View.OnClickListener; the static two-argument overloads do not fit that interface.
        binding.itemOne.setOnClickListener(this::selectFirstTab);

        binding.itemTwo.setOnClickListener(this::selectSecondTab);

        binding.itemTools.setOnClickListener(this::selectThirdTab);

        binding.itemThree.setOnClickListener(this::selectFourthTab);


        // Clicking the motion container sends it back to its start state.
        binding.motion.setOnClickListener(this::transitionMotionToStart);

        binding.textTwo.setText("");

        // Only onTransitionChange does work; the other callbacks are left empty.
        binding.motion.setTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

                // Progress runs from 0 to 1, so the radius grows from 0 to 28 dp before conversion
                // to pixels; for example, progress 0.5 gives 14 dp.
                binding.card1.setRadius(DialogUtils.dpToPx(MainActivity.this, (progress * 28)));

                binding.card2.setRadius(DialogUtils.dpToPx(MainActivity.this, (progress * 28)));


            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {

            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });

        // The storage prompt appears only while MANAGE_EXTERNAL_STORAGE is not held.
        if (!PermissionUtils.hasPermissions(this, 

                ArrayUtils.asList("android.permission.MANAGE_EXTERNAL_STORAGE")
                    )) {

            AlertDialog dialog =

                    new MaterialAlertDialogBuilder(this).setPositiveButton("", null).setNegativeButton("", null).create();

            dialog.setTitle("");
            dialog.setMessage(android.text.Html.fromHtml("为了保证\"脉动\"能够正常的在你手机上运行跟使用，请您允许APP获取<font color = '#5252FF'>\"读写手机储存\"</font>的权限"));

            // getButton returns the buttons only once the dialog is showing, so the listeners are
            // replaced here; each replacement handler dismisses the dialog itself.
            dialog.setOnShowListener(di -> {

                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                positiveButton.setOnClickListener(v -> {

                    dismissAndRequestStoragePermission(dialog,v);

                });

                negativeButton.setOnClickListener(v -> {

                    dismissDialogOnCancel(dialog, v);

                });

            });


            // The width is changed after show() so that it applies to the window on screen.
            // Integer division comes first, so a 1080 px screen gives 108 * 9 = 972 px, and a 1085
            // px screen also gives 972 px.
            dialog.show();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.width = (this.getResources().getDisplayMetrics().widthPixels / 10) * 9;


            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);


        }



        // Objects.toString turns a missing notice into the default value, which skips the notice
        // dialog below.
        String notice = Objects.toString(FirstActivity.appInfo.get("notice"), "");

        // String.valueOf turns a missing entry into the text "null", so groupKey and
        // officialWebsite are never null.
        String groupKey = String.valueOf(FirstActivity.appInfo.get("groupKey"));

        String officialWebsite = String.valueOf(FirstActivity.appInfo.get("officialWebsite"));


        if (!notice.isEmpty()) {

            // Uses the inherited context field rather than this, unlike the permission dialog
            // above.
            AlertDialog dialog =

                    new MaterialAlertDialogBuilder(context).setPositiveButton("", null).setNegativeButton(groupKey.isEmpty() ? "" : "", null).setNeutralButton(officialWebsite.isEmpty() ? "" : "", null).
                            create();

            // Not cancelable, so only the three buttons can close this dialog.
            dialog.setCancelable(false);
            dialog.setTitle("");
            dialog.setMessage(notice);

            // Each button handler dismisses first and then acts: positive only closes, negative
            // opens groupKey through DialogUtils.openUrl, and neutral opens officialWebsite with
            // ACTION_VIEW.
            dialog.setOnShowListener(di -> {

                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

                positiveButton.setOnClickListener(v -> {

                    dismissDialogOnClick(dialog, v);

                });

                negativeButton.setOnClickListener(v -> {

                    dismissAndOpenGroup(dialog, groupKey, v);


                });

                neutralButton.setOnClickListener(v -> {

                    dismissAndOpenUrl(dialog, officialWebsite, v);

                });

            });

            dialog.show();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;


            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }


        // The update dialog is shown whenever the appInfo entry checked here is not the string
        // 1.0.6.
        if (!String.valueOf(FirstActivity.appInfo.get("")).equals("1.0.6")) {

            // A missing entry leaves cancelable null; Boolean.TRUE.equals treats that the same as
            // false in the lines below.
            Boolean cancelable = (Boolean) FirstActivity.appInfo.get("cancelable");

            String cancelLabel = Boolean.TRUE.equals(cancelable) ? "" : "";

            AlertDialog dialog =

                    new MaterialAlertDialogBuilder(context).setPositiveButton("", null).setNegativeButton((cancelLabel), null).
                            create();

            dialog.setCancelable(Boolean.TRUE.equals(cancelable));
            dialog.setTitle("");
            dialog.setMessage(String.valueOf(FirstActivity.appInfo.get("appVerContent")));

            dialog.setOnShowListener(di -> {

                // Button wiring lives in setupCancelableDialogButtons because it depends on
                // cancelable.
                setupCancelableDialogButtons(dialog, cancelable, di);

            });


            dialog.show();


            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;


            dialog.getWindow().setAttributes(params);

            dialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
        }

        // Runs after any dialogs are queued, so LoginActivity may open over them.
        loginUser();
    }


    /**
     * The negative button gets a dismiss handler only when cancelable is TRUE. The positive button
     * opens the update link and does not dismiss, so the dialog stays up behind the browser.
     */
    private void setupCancelableDialogButtons(AlertDialog dialog, Boolean cancelable, DialogInterface di) {
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (Boolean.TRUE.equals(cancelable)) {
            negativeButton.setOnClickListener(v -> dismissDialog(dialog, v));
        }
        positiveButton.setOnClickListener(this::openAppVersionUrl);
    }

    /**
     * Static so the method reference can take the dialog explicitly; View v is accepted only to
     * match the listener shape.
     */
    static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * A missing appVerUrl becomes the text "null", which Uri.parse still accepts.
     */
    private void openAppVersionUrl(View v) {
        Uri uri = Uri.parse(String.valueOf(FirstActivity.appInfo.get("appVerUrl")));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Dismisses before opening so the dialog does not remain over the target screen.
     */
    private void dismissAndOpenGroup(AlertDialog alertDialog, String groupKey, View v) {

        alertDialog.dismiss();

        DialogUtils.openUrl(context, groupKey);


    }

    /**
     * Same effect as dismissDialog; it is kept separate as the notice dialog's positive handler.
     */
    public static void dismissDialogOnClick(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    static void dismissDialogOnCancel(AlertDialog dialog, View v) {

        dialog.dismiss();
    }

    // Static entries for the click dispatchers (ClickHandler, ActivityClickDispatcher, material.search.ScreenClickDispatcher,
    // MainActivityClickListener, CopyActionClickListener, DialogShowListener, VideoParseClickListener)
    public static void selectFirstTab(MainActivity activity, View v) {
        // Forwards to the private instance handler with the same name.
        activity.selectFirstTab(v);
    }

    static void selectThirdTab(MainActivity activity, View v) {
        activity.selectThirdTab(v);
    }

    static void selectFourthTab(MainActivity activity, View v) {
        activity.selectFourthTab(v);
    }

    static void transitionMotionToStart(MainActivity activity, View v) {
        activity.transitionMotionToStart(v);
    }

    /**
     * Gives static callers access to the private update-link handler.
     */
    static void openAppVersionUrl(MainActivity activity, View v) {
        activity.openAppVersionUrl(v);
    }

    static void setupCancelableDialogButtons(MainActivity activity, AlertDialog dialog, Boolean cancelable, DialogInterface di) {
        activity.setupCancelableDialogButtons(dialog, cancelable, di);
    }

    static void dismissAndOpenGroup(MainActivity activity, AlertDialog dialog, String groupKey, View v) {
        activity.dismissAndOpenGroup(dialog, groupKey, v);
    }

    static void dismissAndOpenUrl(MainActivity activity, AlertDialog dialog, String officialWebsite, View v) {
        activity.dismissAndOpenUrl(dialog, officialWebsite, v);
    }

    /**
     * R.id.start names the motion scene's start constraint set.
     */
    private void transitionMotionToStart(View view) {

        binding.motion.transitionToState(R.id.start);
    }

    /**
     * The tab-bar state and the page index must agree; three is paired with page 3 (MyFragment).
     */
    private void selectFourthTab(View v) {

        binding.bottom.transitionToState(R.id.three);
        // Passing false switches pages without the scroll animation.
        binding.viewpager.setCurrentItem(3, false);

    }

    private void selectThirdTab(View v) {

        binding.bottom.transitionToState(R.id.tools);
        binding.viewpager.setCurrentItem(2, false);

    }

    /**
     * Builds an ACTION_VIEW intent from officialWebsite; whichever app handles the URI is started.
     */
    private void dismissAndOpenUrl(AlertDialog dialog, String officialWebsite, View v) {

        dialog.dismiss();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(officialWebsite);
        intent.setData(uri);
        startActivity(intent);

    }

    /**
     * Page 1 is HomeTwoFragment.
     */
    private void selectSecondTab(View v) {

        binding.bottom.transitionToState(R.id.two);
        binding.viewpager.setCurrentItem(1, false);

    }

    /**
     * Page 0 is HomeOneFragment.
     */
    private void selectFirstTab(View view) {

        binding.bottom.transitionToState(R.id.one);
        binding.viewpager.setCurrentItem(0, false);

    }

    /**
     * Dismisses the prompt first, then asks for MANAGE_EXTERNAL_STORAGE through
     * PermissionRequester.
     */
    private void dismissAndRequestStoragePermission(AlertDialog dialog, View v) {

        dialog.dismiss();

        PermissionRequester permissionRequester = new PermissionRequester(this);

        permissionRequester.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");

        permissionRequester.request(new PermissionCallback() {

            @Override
            public void onDenied(ArrayList deniedPermissions, boolean permanentlyDenied) {

                
                // A permanent denial cannot be asked again in-app, so the app's settings screen is
                // launched instead.
                if (permanentlyDenied) {


                    Intent settingsIntent = PermissionUtils.createSettingsIntent(MainActivity.this, deniedPermissions);

                    ActivityLauncher.launch(
                            
                        new ActivityLauncher.ActivityRef(MainActivity.this), settingsIntent);
                    

                } else {

                    // A non-permanent denial only shows an error dialog; the user can be asked
                    // again the next time this screen starts.
                    DialogUtils.createErrorDialog(MainActivity.this, MusicKeys.decode("", "")).show();

                }

            }

            @Override
            public void onGranted(ArrayList grantedPermissions, boolean allGranted) {

                // Directories are created only when every requested permission was granted. Each
                // of the three paths is the storage root, a decoded segment, the app name and
                // another decoded segment.
                if (allGranted) {

                    StorageUtils.ensureDirectory(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getString(R.string.app_name) + MusicKeys.decode("", ""));

                    StorageUtils.ensureDirectory(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getString(R.string.app_name) + MusicKeys.decode("", ""));

                    StorageUtils.ensureDirectory(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getString(R.string.app_name) + MusicKeys.decode("", ""));


                    // Success is confirmed only after the directory calls return.
                    DialogUtils.createSuccessDialog(MainActivity.this, MusicKeys.decode("", "")).show();


                }

            }
        });


    }

    /**
     * Chooses between opening LoginActivity and posting stored credentials, based on the two
     * preference checks and the network check.
     */
    private void loginUser() {

        // When both preference lookups equal the value tested, the user is sent to LoginActivity
        // and no request is made.
        if (Application.preferences.getString("", "").equals("")
                && Application.preferences.getString("", "").equals("")) {

            Intent intent = new Intent(this, LoginActivity.class);

            startActivity(intent);

        } else if (!DialogUtils.isNetworkConnected()) {

            // Otherwise, and only when DialogUtils.isNetworkConnected() returns false, the saved
            // username and password are serialized into the request body.
            UserLogin userLogin = new UserLogin();

            userLogin.setUsername(Application.preferences.getString("", ""));
            userLogin.setPassword(Application.preferences.getString("", ""));

            JsonUtils jsonUtils = new JsonUtils();
            String json = jsonUtils.toJson(userLogin);

            PayRequest request = new PayRequest();


            // POSTs the JSON body to the server's /user/login path.
            request.url = Application.server + "/user/login";
            request.body = json;
            request.mediaType = MediaType.Companion.get("application/json");

            // The callback runs asynchronously, so its dialogs and intents appear after
            // initActivity has returned.
            request.build().enqueue(new HttpCallback() {
                @Override
                public void onResponse(int code, Object data) {

                    try {

                        String in = (String) data;

                        HashMap<String, Object> inMap;

                        JsonUtils jsonUtils = new JsonUtils();

                        // Parses the whole response into a map; the next step converts one nested
                        // value back to JSON and parses it again as its own map.
                        inMap = jsonUtils.fromJson(in, new MapTypeToken().type);

                        HashMap<String, Object> dataMap;

                        dataMap =

                                jsonUtils.fromJson(jsonUtils.toJson(inMap.get(MusicKeys.decode("", ""))),
                                        new MapTypeToken3().type);


                        String msg = String.valueOf(inMap.get(MusicKeys.decode("", "")));

                        // success is unboxed in the if below.
                        Boolean success = (Boolean) inMap.get(MusicKeys.decode("", ""));

                        // On success, two values from the nested data map are saved to preferences
                        // and the server's message is shown.
                        if (success) {

                            Application.preferences.edit().putString(MusicKeys.decode("", ""), String.valueOf(dataMap.get(MusicKeys.decode("", "")))).apply();
                            Application.preferences.edit().putString(MusicKeys.decode("", ""), String.valueOf(dataMap.get(MusicKeys.decode("", "")))).apply();

                            DialogUtils.createSuccessDialog(MainActivity.this, msg).show();


                        } else {

                            // On failure, the server's message is shown and LoginActivity is
                            // opened.
                            DialogUtils.createErrorDialog(MainActivity.this, msg).show();

                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);


                        }

                    } catch (JsonException e) {
                        // A malformed response is only logged; no dialog appears and preferences
                        // stay unchanged.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Exception e) {

                    // Network errors are only logged and the screen stays as it is.
                    e.printStackTrace();

                }
            });


        }

    }

}
