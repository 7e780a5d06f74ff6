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
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityMusicKgBinding;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.DialogUtils;
import app.dialog.StorageUtils;
import keys.MusicKeys;
import request.PayRequest;

public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressRunnable = this::updateProgress;
    final MusicKgActivity$1 player = new MusicKgActivity$1(this);
    MediaPlayer mediaPlayer;
    String url;
    AlertDialog dialog;

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicKgActivity activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicKgActivity activity) {
        return activity.dialog;
    }

    public static AlertDialog getDialogToDismiss(MusicKgActivity activity) {
        return activity.dialog;
    }

    public static void onViewClicked(MusicKgActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onFavoriteClick(MusicKgActivity activity, View view) {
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
        binding.toolbar.setNavigationOnClickListener(new ufeafu643u639u636_2(3, this));
        binding.downCard.setOnClickListener(new ToolsClickDispatcher(6, this));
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
            request.url = MusicKeys.decode("", "") + key;
            request.execute().enqueue(new MusicKgActivity$2(this));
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
