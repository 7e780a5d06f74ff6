package com.quavarex.appstore.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.MapFiller;
import androidx.constraintlayout.core.MapReader;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.datepicker.DownloadClickDispatcher;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.tools.AvatarActivity;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.GameActivity;
import com.quavarex.appstore.activity.tools.IptvActivity;
import com.quavarex.appstore.activity.tools.MusicKgActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.NewsActivity;
import com.quavarex.appstore.activity.tools.QqBindingActivity;
import com.quavarex.appstore.activity.tools.RandomBeautiesActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.VideoParseActivity;
import com.quavarex.appstore.adapter.ToolAdapter;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentToolBinding;
import com.quavarex.appstore.movie.activity.MovieActivity;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

import listener.ToolItemClickListener;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity activity) {
        binding.title.setText(MusicKeys.getKey("", ""));
        binding.subtitle.setText(MusicKeys.getKey("", ""));
        ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(MapFiller.putAndNext("", "", hashMap, MapFiller.putAndNext("", "", hashMap, MapFiller.putAndNext("", "", hashMap, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_kw));
        arrayList.add(hashMap);
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put(MapFiller.putAndNext("", "", hashMap2, MapFiller.putAndNext("", "", hashMap2, MapFiller.putAndNext("", "", hashMap2, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_qq_music));
        arrayList.add(hashMap2);
        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put(MapFiller.putAndNext("", "", hashMap3, MapFiller.putAndNext("", "", hashMap3, MapFiller.putAndNext("", "", hashMap3, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_netease_music));
        arrayList.add(hashMap3);
        HashMap<String, Object> hashMap13 = new HashMap<>();
        hashMap13.put(MapFiller.putAndNext("", "", hashMap13, MapFiller.putAndNext("", "", hashMap13, MapFiller.putAndNext("", "", hashMap13, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_kg));
        arrayList.add(hashMap13);
        HashMap<String, Object> hashMap4 = new HashMap<>();
        hashMap4.put(MapFiller.putAndNext("", "", hashMap4, MapFiller.putAndNext("", "", hashMap4, MapFiller.putAndNext("", "", hashMap4, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_movie));
        arrayList.add(hashMap4);
        HashMap<String, Object> hashMap5 = new HashMap<>();
        hashMap5.put(MapFiller.putAndNext("", "", hashMap5, MapFiller.putAndNext("", "", hashMap5, MapFiller.putAndNext("", "", hashMap5, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_short));
        arrayList.add(hashMap5);
        HashMap<String, Object> hashMap6 = new HashMap<>();
        hashMap6.put(MapFiller.putAndNext("", "", hashMap6, MapFiller.putAndNext("", "", hashMap6, MapFiller.putAndNext("", "", hashMap6, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_video));
        arrayList.add(hashMap6);
        HashMap<String, Object> hashMap7 = new HashMap<>();
        hashMap7.put(MapFiller.putAndNext("", "", hashMap7, MapFiller.putAndNext("", "", hashMap7, MapFiller.putAndNext("", "", hashMap7, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_news));
        arrayList.add(hashMap7);
        HashMap<String, Object> hashMap8 = new HashMap<>();
        hashMap8.put(MapFiller.putAndNext("", "", hashMap8, MapFiller.putAndNext("", "", hashMap8, MapFiller.putAndNext("", "", hashMap8, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_game));
        arrayList.add(hashMap8);
        HashMap<String, Object> hashMap9 = new HashMap<>();
        hashMap9.put(MapFiller.putAndNext("", "", hashMap9, MapFiller.putAndNext("", "", hashMap9, MapFiller.putAndNext("", "", hashMap9, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_qbcx));
        arrayList.add(hashMap9);
        HashMap<String, Object> hashMap10 = new HashMap<>();
        hashMap10.put(MapFiller.putAndNext("", "", hashMap10, MapFiller.putAndNext("", "", hashMap10, MapFiller.putAndNext("", "", hashMap10, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_flx));
        arrayList.add(hashMap10);
        HashMap<String, Object> hashMap11 = new HashMap<>();
        hashMap11.put(MapFiller.putAndNext("", "", hashMap11, MapFiller.putAndNext("", "", hashMap11, MapFiller.putAndNext("", "", hashMap11, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_mnsp));
        arrayList.add(hashMap11);
        HashMap<String, Object> hashMap12 = new HashMap<>();
        hashMap12.put(MapFiller.putAndNext("", "", hashMap12, MapFiller.putAndNext("", "", hashMap12, MapFiller.putAndNext("", "", hashMap12, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_head));
        arrayList.add(hashMap12);
        HashMap<String, Object> hashMap14 = new HashMap<>();
        hashMap14.put(MapFiller.putAndNext("", "", hashMap14, MapFiller.putAndNext("", "", hashMap14, MapFiller.putAndNext("", "", hashMap14, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_iptv));
        arrayList.add(hashMap14);
        BaseAdapter baseAdapter = new ToolAdapter(arrayList);
        baseAdapter.setOnItemClickListener(new ToolItemClickListener(this, activity));
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(baseAdapter);
        binding.iconDown.setOnClickListener(new DownloadClickDispatcher(11, this));
        binding.iconShare.setOnClickListener(new ClickHandler(16, this));
    }

    // Opens the activity that matches the clicked tool item.
    private void onItemClick(FragmentActivity fragmentActivity, View view, HashMap hashMap, int i) {
        Intent intent;
        if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicQqActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicNeteaseActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicKgActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MovieActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, VideoParseActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, ShortVideoActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, NewsActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, GameActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, QqBindingActivity.class);
        } else if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, BuyerWeifareActivity.class);
        } else {
            if (!MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
                Intent intent2;
                if (MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
                    intent2 = new Intent(this.context, AvatarActivity.class);
                } else {
                    if (!MapReader.readText("", "", hashMap).equals(MusicKeys.getKey("", ""))) {
                        return;
                    }
                    intent2 = new Intent(this.context, IptvActivity.class);
                }
                startActivity(intent2);
                return;
            }
            intent = new Intent(fragmentActivity, RandomBeautiesActivity.class);
        }
        startActivity(intent);
    }

    private void openDownload(View view) {
        startActivity(new Intent(this.context, DownloadActivity.class));
    }

    private void shareApp(View view) {
        Intent intent = new Intent();
        intent.setAction(MusicKeys.getKey("", ""));
        String key = MusicKeys.getKey("", "");
        intent.putExtra(key, String.valueOf(FirstActivity.four_config.get(MusicKeys.getKey("", ""))));
        intent.setType(MusicKeys.getKey("", ""));
        startActivity(Intent.createChooser(intent, MusicKeys.getKey("", "")));
    }

    // Entry points used by the click listener classes.
    public static void dispatchShare(ToolFragment fragment, View view) {
        fragment.shareApp(view);
    }

    public static void handleClick(ToolFragment fragment, View view) {
        dispatchShare(fragment, view);
    }

    public static void dispatchItemClick(ToolFragment fragment, FragmentActivity activity, View view, HashMap map, int i) {
        fragment.onItemClick(activity, view, map, i);
    }

    public static void dispatchDownload(ToolFragment fragment, View view) {
        fragment.openDownload(view);
    }

    @Override
    public void lazyLoad() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarColor(R.color.green);
        bar.navigationBarColor(R.color.tabback);
        bar.autoDarkModeEnable(true);
        bar.init();
    }

    @Override
    public void onShow() {
        ObjectAnimator strView = ObjectAnimator.ofFloat(this.binding.getRoot(), MusicKeys.getKey("", ""), 0f, 1f).setDuration(1000);
        strView.start();
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarColor(R.color.green);
        bar.navigationBarColor(R.color.tabback);
        bar.autoDarkModeEnable(true);
        bar.init();
    }
}
