package com.quavarex.appstore.activity.tools;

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
import com.google.android.material.search.ufeafu643u639u636_2;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMusicNeteaseBinding;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import app.dialog.DialogUtils;
import app.dialog.StorageUtils;
import app.music.listener.MusicEventDispatcher;
import keys.MusicKeys;
import request.PayRequest;

public class MusicNeteaseActivity extends BaseActivity<ActivityMusicNeteaseBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;
    final MusicNeteaseActivity$1 player = new MusicNeteaseActivity$1(this);
    private final String[] optionValues = {MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", "")};
    private final String[] optionNames = {MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", "")};
    MediaPlayer mediaPlayer;
    String url;
    AlertDialog dialog;
    private String token;
    private String query;

    public static Handler getHandler(MusicNeteaseActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicNeteaseActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicNeteaseActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDialogToDismiss(MusicNeteaseActivity activity) {
        return activity.dialog;
    }

    public static String getUrlPrefix(MusicNeteaseActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static String getUrlPath(MusicNeteaseActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static String[] getOptionValues(MusicNeteaseActivity activity) {
        return activity.optionValues;
    }

    public static int getSelectedIndex(MusicNeteaseActivity activity) {
        return (int) activity.binding.slider.getValue();
    }

    public static String formatLabel(MusicNeteaseActivity activity, float value) {
        return activity.optionNames[(int) value];
    }

    public static String getToken(MusicNeteaseActivity activity) {
        return activity.token;
    }

    public static void setToken(MusicNeteaseActivity activity, String token) {
        activity.token = token;
    }

    public static String getCurrentQuery(MusicNeteaseActivity activity) {
        return activity.query;
    }

    public static void reload(MusicNeteaseActivity activity, String query) {
        activity.search(query);
    }

    public static void handleSongData(MusicNeteaseActivity activity, HashMap hashMap) {
        activity.player.play(String.valueOf(hashMap.get(MusicKeys.decode("", ""))));
    }

    public static void handleClick(MusicNeteaseActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onViewClicked(MusicNeteaseActivity activity, View view) {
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
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(7, this));
        binding.downCard.setOnClickListener(new ufeafu643u639u636_2(4, this));
        binding.slider.setValueTo(optionValues.length - 1);
        binding.slider.setLabelFormatter(new MusicEventDispatcher(0, this));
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
            query = key;
            DialogUtils.showLoadingDialog(context);
            PayRequest request = new PayRequest();
            request.url = getUrlPrefix(this) + MusicKeys.decode("", "") + key;
            request.execute().enqueue(new MusicNeteaseActivity$4(this));
        }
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
