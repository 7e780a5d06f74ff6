/*
 * Builds the account and settings page of the home screen. onInitView fills the header from shared
 * preferences and switches it to the member look only when a stored value is non-empty and
 * DialogUtils.isMembershipValid() is true. It then wires every row to either a lambda that reads a
 * link from FirstActivity.appInfo or a listener object built with an index. The static helpers
 * take the fragment as an argument and work through its context field. Cache clearing is split in
 * two: clearCache shows the loading dialog and starts a worker thread, and clearCacheInBackground
 * later dismisses that same dialog on the UI thread.
 */
package com.quavarex.appstore.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.TargetTaskRunnable;
import androidx.fragment.app.FragmentActivity;

import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.LoginActivity;
import com.quavarex.appstore.activity.VipActivity;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentHomeThreeBinding;
import com.quavarex.ddfxk1.R;

import cache.CacheUtils;
import app.dialog.BaseActivityHolder;
import app.dialog.DialogUtils;
import app.home.HomeThreeClickListener;
import app.home.HomeThreeSecondaryClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Written only by clearCache with the size reported before the cache is cleared.
     */
    private String  cacheSize;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity activity) {
        binding.icon.setImageResource(R.mipmap.ic_launcher);
        // The app_name string is the fallback when no name has been stored.
        binding.name.setText(Application.sharedPreferences.getString(MusicKeys.get("", ""), getString(R.string.app_name)));
        binding.size.setText(MusicKeys.get("", ""));

        binding.vipImg.setImageTintList(ColorStateList.valueOf(0xffEEEEEE));

        // Both checks must pass, otherwise the default texts set above stay. For example, a stored
        // value with an expired membership keeps the grey icon.
        if ( !Application.sharedPreferences.getString(MusicKeys.get("", ""), "").isEmpty() && DialogUtils.isMembershipValid()) {
            binding.size.setText(MusicKeys.get("", ""));
            binding.materialbutton1.setText(MusicKeys.get("", ""));
            binding.vipTitle.setText(MusicKeys.get("", ""));
            binding.vipDate.setText(Application.sharedPreferences.getString(MusicKeys.get("", ""), ""));
            binding.vipImg.setImageTintList(null);
        }


        // The logout and clear-cache rows share HomeThreeClickListener, and only the index (0 or
        // 1) tells them apart.
        binding.logout.setOnClickListener(new HomeThreeClickListener(this, 0));
// 点击事件 - 下载
        binding.xiazai.setOnClickListener(new HomeThreeSecondaryClickListener(this, 0));
// 点击事件 - 留言

        binding.liuyan.setOnClickListener(v -> {
            Intent intent = new Intent(context, BrowserActivity.class);
            // String.valueOf turns a missing appInfo entry into the text "null" rather than
            // throwing.
            intent.putExtra(MusicKeys.get("", ""), String.valueOf(FirstActivity.appInfo.get(MusicKeys.get("", ""))));
            startActivity(intent);
        });

        binding.kami.setOnClickListener(v -> openKamiLink(this, v));

        binding.qunliao.setOnClickListener((v) -> {
            DialogUtils.openLink(context, String.valueOf(FirstActivity.appInfo.get(MusicKeys.get("", ""))));
        });

        binding.materialbutton1.setOnClickListener(v -> openVip(this, v));
// 点击事件 - 分享应用

        binding.shareApp.setOnClickListener(v -> {
            Intent textIntent = new Intent();
            textIntent.setAction(MusicKeys.get("", ""));
            textIntent.putExtra(MusicKeys.get("", ""),
                    String.valueOf(FirstActivity.appInfo.get(MusicKeys.get("", ""))));
            textIntent.setType(MusicKeys.get("", ""));
            // createChooser makes the user pick the target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(textIntent,  MusicKeys.get("", "")));
        });
// 点击事件 - 软件官网

        binding.website.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(MusicKeys.get("", ""));
            // The site address comes from appInfo, so a missing entry is parsed as the text
            // "null".
            intent.setData(Uri.parse(String.valueOf(FirstActivity.appInfo.get(MusicKeys.get("", "")))));
            startActivity(intent);
        });
// 点击事件 - 清除缓存
        binding.deleteCache.setOnClickListener(new HomeThreeClickListener(this, 1));
        binding.telegram.setOnClickListener(new HomeThreeSecondaryClickListener(this, 1));
    }

    /**
     * The stored values are cleared before LoginActivity starts. finishAffinity then closes this
     * activity and the ones below it in the task, so Back cannot return to the signed-in screens.
     */
    public static void logout(HomeThreeFragment fragment, View v) {
        Application.sharedPreferences.edit().putString(MusicKeys.get("", ""), "").apply();
        Application.sharedPreferences.edit().putString(MusicKeys.get("", ""), "").apply();
        Intent intent = new Intent(fragment.requireActivity(), LoginActivity.class);
        intent.putExtra(MusicKeys.get("", ""), true);
        fragment.startActivity(intent);
        fragment.context.finishAffinity();
    }

    // ClickHandler 14
    public static void handleClick(HomeThreeFragment fragment, View view) {
        // Only forwards to openDownload.
        openDownload(fragment, view);
    }

    public static void openDownload(HomeThreeFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.context, DownloadActivity.class));
    }

    public static void openKamiLink(HomeThreeFragment fragment, View v) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        DialogUtils.make(fragment.requireContext(), MusicKeys.get("", "")).show();
    }

    public static void openVip(HomeThreeFragment fragment, View v) {
        // An empty stored value means no signed-in user, so a dialog is shown and LoginActivity is
        // opened instead of VipActivity.
        if (Application.sharedPreferences.getString(MusicKeys.get("", ""), "").isEmpty()) {
            DialogUtils.make(fragment.context, MusicKeys.get("", "")).show();
            fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
        } else {
            fragment.context.startActivity(new Intent(fragment.context, VipActivity.class));
        }
    }

    public static void clearCache(HomeThreeFragment fragment, View v) {
        try {
            // The checked exception from getCacheSize is rethrown unchecked, so a failure leaves
            // the click and no dialog or thread is started.
            fragment.cacheSize = CacheUtils.getCacheSize(fragment.context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // This must come before the thread starts, because clearCacheInBackground dismisses
        // DialogUtils.loadingDialog.
        DialogUtils.showLoadingDialog(fragment.context);
        // The empty anonymous subclass only carries the context to the worker thread.
        BaseActivityHolder holder = new BaseActivityHolder(fragment.context) {
        };
        // The work runs on a new thread so that clearing files does not block the UI thread.
        new Thread(new TargetTaskRunnable(8, holder)).start();
    }

    // 清除缓存的后台任务：清完回到主线程关掉加载框并提示
    public static void clearCacheInBackground(BaseActivityHolder holder) {
        // This runs off the UI thread, so dialog work is posted back with runOnUiThread.
        // holder.context must be an Activity, or the cast below throws ClassCastException.
        CacheUtils.clearAllCache(holder.context);
        ((Activity) holder.context).runOnUiThread(() -> {
            DialogUtils.loadingDialog.dismiss();
            DialogUtils.make(holder.context, MusicKeys.get("", "")).show();
        });
    }

    public static void openTelegram(HomeThreeFragment fragment, View v) {
        Intent intent = new Intent();
        intent.setAction(MusicKeys.get("", ""));
        intent.setData(Uri.parse(String.valueOf(FirstActivity.appInfo.get(MusicKeys.get("", "")))));
        fragment.startActivity(intent);
    }

    @Override
    public void onShow() {
        // The property name comes from MusicKeys.get, and the value runs from 0 to 1 over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), MusicKeys.get("", ""), 0f, 1f);
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void lazyLoad() {
        // This is the same fade as onShow, played on the first lazy load.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), MusicKeys.get("", ""), 0f, 1f);
        animator.setDuration(1000);
        animator.start();
    }
}
