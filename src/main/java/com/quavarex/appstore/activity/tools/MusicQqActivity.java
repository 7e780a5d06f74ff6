package com.quavarex.appstore.activity.tools;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.activity.DialogDispatchClickListener;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMusicQqBinding;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.dialog.DialogUtils;
import app.dialog.StorageUtils;
import keys.MusicKeys;
import request.PayRequest;

public class MusicQqActivity extends BaseActivity<ActivityMusicQqBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;
    final MusicQqActivity$1 player = new MusicQqActivity$1(this);
    MediaPlayer mediaPlayer;
    String url;
    AlertDialog dialog;
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    private ArrayList<String> urls = new ArrayList<>();
    private int page = 1;

    public static Handler getHandler(MusicQqActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicQqActivity activity) {
        return activity.progressRunnable;
    }

    public static Runnable getUpdateRunnable(MusicQqActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicQqActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDialogToDismiss(MusicQqActivity activity) {
        return activity.dialog;
    }

    public static String getUrlPrefix(MusicQqActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static ArrayList getData(MusicQqActivity activity) {
        return activity.data;
    }

    public static void setData(MusicQqActivity activity, ArrayList arrayList) {
        activity.data = arrayList;
    }

    public static int getPage(MusicQqActivity activity) {
        return activity.page;
    }

    public static void setPage(MusicQqActivity activity, int page) {
        activity.page = page;
    }

    public static void handleResult(MusicQqActivity activity, HashMap hashMap) {
        activity.showUrls(hashMap);
    }

    public static void onSourceSelected(MusicQqActivity activity, DialogInterface dialogInterface, int i) {
        activity.player.play(activity.urls.get(i));
    }

    public static void handleClick(MusicQqActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onPlayClick(MusicQqActivity activity, View view) {
        activity.download(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentBar();
        barConfig.titleBar(binding.toolbar);
        barConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(MusicKeys.decode("", ""));
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(8, this));
        binding.downCard.setOnClickListener(new ToolsClickDispatcher(7, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 0, 0, MusicKeys.decode("", ""))
                .setIcon(R.drawable.ic_twotone_search_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            search(String.valueOf(binding.textInputEditText.getText()));
        }
        return super.onOptionsItemSelected(item);
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (!DialogUtils.isNetworkConnected()) {
            DialogUtils.showLoadingDialog(context);
            PayRequest request = new PayRequest();
            request.url = getUrlPrefix(this) + MusicKeys.decode("", "") + key + MusicKeys.decode("", "") + page;
            request.execute().enqueue(new MusicQqActivity$3(this));
        }
    }

    private void showUrls(HashMap<String, Object> urlMap) {
        urls = new ArrayList<>();
        for (Object link : urlMap.values()) {
            urls.add(String.valueOf(link));
        }
        new MaterialAlertDialogBuilder(context)
                .setTitle(MusicKeys.decode("", ""))
                .setItems(urlMap.keySet().toArray(new String[0]), new DialogDispatchClickListener(this, 1))
                .show();
    }

    private void updateProgress() {
        binding.progressBar.setProgress(mediaPlayer.getCurrentPosition());
        handler.postDelayed(progressRunnable, 1000);
    }

    private void download(View view) {
        Aria.download(this).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(MusicKeys.decode("", "")).setFilePath(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getString(R.string.app_name) + MusicKeys.decode("", "") + new SimpleDateFormat(MusicKeys.decode("", "")).format(new Date()) + MusicKeys.decode("", "")).create();
        startActivity(new Intent(context, DownloadActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
