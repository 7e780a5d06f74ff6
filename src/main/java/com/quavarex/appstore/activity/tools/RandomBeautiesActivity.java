/*
 * Plays videos fetched one at a time from a remote endpoint and lets the user download the current
 * video, open its link or copy it. initActivity sets up the toolbar and an ExoPlayer-backed video
 * view with its controller, then calls getVideo. getVideo's callback stores the returned link in
 * the url field and starts playback. The refresh menu item calls getVideo again, and the save item
 * opens saveVideo's dialog, whose three buttons all act on that same url field. Pause, resume and
 * destroy are forwarded to the video view so playback follows the activity lifecycle.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityRandomBeautiesBinding;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import callback.HttpCallback;
import request.PayRequest;
import json.JsonUtils;
import app.dialog.DialogUtils;
import app.dialog.StorageUtils;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.StandardVideoController;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> {

    /**
     * Built once in initActivity with title, completion and error components, then attached to the
     * video view.
     */
    private StandardVideoController controller;
    /**
     * Link of the video now loaded: null until the first successful response and replaced by each
     * later one. The download, browser and copy actions all read it.
     */
    private String url;

    private void getVideo() {
        // The request is sent only when isNetworkConnected returns false; otherwise the method
        // does nothing, and the player is not released.
        if (!DialogUtils.isNetworkConnected()) {
            // Releasing the player before the fetch stops the current video while the next link is
            // loaded.
            binding.videoview.release();
            DialogUtils.showLoadingDialog(this.context);
            PayRequest request = new PayRequest();
            request.url = TextResources.text("", "");
            request.addHeader(TextResources.text("", ""), WebSettings.getDefaultUserAgent(this.context));
            request.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, Object response) {
                    String result = (String) response;
                    try {
                        DialogUtils.loadingDialog.dismiss();
                        // The link is read from a flat string map; if the key is missing, url
                        // becomes null and that null is passed to setUrl.
                        HashMap<String, String> responseObject = new JsonUtils().fromJson(result, new StringMapTypeToken2().type);
                        url = responseObject.get(TextResources.text("", ""));
                        binding.videoview.setUrl(url);
                        binding.videoview.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    DialogUtils.loadingDialog.dismiss();
                }
            });
        }
    }

    private void onBackClick() {
        onBackPressed();
    }

    /**
     * These static forwarders let callers that hold the activity and the dialog reach the private
     * actions.
     */
    public static void onBackClick(RandomBeautiesActivity activity, View view) {
        activity.onBackClick();
    }

    public static void onDownloadClick(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.downloadVideo(dialog);
    }

    public static void onCopyLinkClick(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.copyLink(dialog);
    }

    private void downloadVideo(AlertDialog dialog) {
        // Each dialog action dismisses the dialog first, because the buttons' click handling is
        // replaced in saveVideo.
        dialog.dismiss();
        // The target directory is built from the external storage root, fixed strings and the app
        // name, and is created when it does not exist.
        String fileRootName = StorageUtils.externalStorageRoot() + TextResources.text("", "") + context.getResources().getString(R.string.app_name) + TextResources.text("", "");
        if (!StorageUtils.fileExists(fileRootName)) {
            StorageUtils.ensureDirectory(fileRootName);
        }
        // Aria skips its permission and file-path-occupied checks. The file path joins the
        // directory, fixed strings and the current time formatted by SimpleDateFormat, so saves
        // made at different times get different names. DownloadActivity is opened right after the
        // download task is created.
        Aria.download(this.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(TextResources.text("", "")).setFilePath(new StringBuilder(fileRootName).append(TextResources.text("", "")).append(new SimpleDateFormat(TextResources.text("", "")).format(new Date())).append(TextResources.text("", "")).toString()).create();
        startActivity(new Intent(this.context, DownloadActivity.class));
    }

    private void openInBrowser(AlertDialog dialog) {
        dialog.dismiss();
        if (url == null) {
            // no video has come in yet
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        // The intent action comes from TextResources, and the parsed link is set as the intent's
        // data.
        intent.setAction(TextResources.text("", ""));
        intent.setData(uri);
        startActivity(intent);
    }

    private void copyLink(AlertDialog dialog) {
        dialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(TextResources.text("", ""));
        ClipData clipData = ClipData.newPlainText(TextResources.text("", ""), url);
        DialogUtils.setPrimaryClip(clipboardManager, clipData);
        Toast.makeText(this.context, TextResources.text("", ""), Toast.LENGTH_SHORT).show();
    }

    private void saveVideo() {
        // The buttons get null listeners here, and their real click listeners are attached in the
        // show listener, so a click runs the action instead of the builder's default dismiss.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(TextResources.text("", ""), null)
                .setNegativeButton(TextResources.text("", ""), null)
                .setNeutralButton(TextResources.text("", ""), null)
                .create();
        dialog.setTitle(TextResources.text("", ""));
        dialog.setMessage(TextResources.text("", ""));
        // getButton returns the button views only once the dialog is shown, which is why the
        // listeners are attached when the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> {
            View downloadButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            View browserButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            View copyButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            downloadButton.setOnClickListener(view -> downloadVideo(dialog));
            browserButton.setOnClickListener(view -> openInBrowser(dialog));
            copyButton.setOnClickListener(view -> copyLink(dialog));
        });
        dialog.show();
        // The window width is changed after show(). The integer division happens first, so 1080
        // pixels give 108 * 9 = 972, and 1085 pixels also give 972.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentBar();
        barConfig.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        barConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barConfig.init();
        binding.toolbar.setTitle(TextResources.text("", ""));
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> onBackClick());
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        binding.videoview.setVideoController(controller);
        // The first video is requested as soon as the player is ready.
        getVideo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the ones onOptionsItemSelected matches: 0 fetches a new video and 1
        // opens the save dialog.
        menu.add(Menu.NONE, 0, Menu.NONE, TextResources.text("", "")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, 1, Menu.NONE, TextResources.text("", "")).setIcon(R.drawable.ic_twotone_save_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed, just as getVideo releases it
        // before each fetch.
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only ids 0 and 1 are handled here; the navigation button is handled by the toolbar
        // listener set in initActivity.
        if (item.getItemId() == 0) {
            getVideo();
        }
        if (item.getItemId() == 1) {
            saveVideo();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep playback in step with whether the activity is
        // visible.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }
}
