/*
 * Builds a tools screen. onInitView fills a RecyclerView with fourteen tool entries, each a map of
 * text values plus an icon drawable, and attaches item, download and share click listeners that
 * are given this fragment. The public static entry points forward to the private handlers.
 * onItemClick picks the activity to launch by comparing text read from the clicked map against a
 * chain of keys. lazyLoad and onShow apply the same system-bar styling, and onShow also runs a
 * one-second animation on the root view.
 */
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

/**
 * The binding type parameter gives onInitView and this.binding typed access to the title,
 * subtitle, rv, iconDown and iconShare views.
 */
public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity activity) {
        binding.title.setText(MusicKeys.getKey("", ""));
        binding.subtitle.setText(MusicKeys.getKey("", ""));
        // Each map is one tool row for ToolAdapter, and the order of the add calls is the order of
        // the list handed to the adapter.
        ArrayList<HashMap<String, Object>> tools = new ArrayList<>();
        HashMap<String, Object> kwItem = new HashMap<>();
        // The nested putAndNext calls run innermost first, and each receives the same map and the
        // previous call's result. The outermost result becomes the key under which the icon
        // drawable is stored. Every tool repeats this block, so adding a tool means copying it
        // with its own icon and adding a matching branch in onItemClick.
        kwItem.put(MapFiller.putAndNext("", "", kwItem, MapFiller.putAndNext("", "", kwItem, MapFiller.putAndNext("", "", kwItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_kw));
        tools.add(kwItem);
        HashMap<String, Object> qqMusicItem = new HashMap<>();
        qqMusicItem.put(MapFiller.putAndNext("", "", qqMusicItem, MapFiller.putAndNext("", "", qqMusicItem, MapFiller.putAndNext("", "", qqMusicItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_qq_music));
        tools.add(qqMusicItem);
        HashMap<String, Object> neteaseMusicItem = new HashMap<>();
        neteaseMusicItem.put(MapFiller.putAndNext("", "", neteaseMusicItem, MapFiller.putAndNext("", "", neteaseMusicItem, MapFiller.putAndNext("", "", neteaseMusicItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_netease_music));
        tools.add(neteaseMusicItem);
        HashMap<String, Object> kgItem = new HashMap<>();
        kgItem.put(MapFiller.putAndNext("", "", kgItem, MapFiller.putAndNext("", "", kgItem, MapFiller.putAndNext("", "", kgItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_kg));
        tools.add(kgItem);
        HashMap<String, Object> movieItem = new HashMap<>();
        movieItem.put(MapFiller.putAndNext("", "", movieItem, MapFiller.putAndNext("", "", movieItem, MapFiller.putAndNext("", "", movieItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_movie));
        tools.add(movieItem);
        HashMap<String, Object> shortItem = new HashMap<>();
        shortItem.put(MapFiller.putAndNext("", "", shortItem, MapFiller.putAndNext("", "", shortItem, MapFiller.putAndNext("", "", shortItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_short));
        tools.add(shortItem);
        HashMap<String, Object> videoItem = new HashMap<>();
        videoItem.put(MapFiller.putAndNext("", "", videoItem, MapFiller.putAndNext("", "", videoItem, MapFiller.putAndNext("", "", videoItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_video));
        tools.add(videoItem);
        HashMap<String, Object> newsItem = new HashMap<>();
        newsItem.put(MapFiller.putAndNext("", "", newsItem, MapFiller.putAndNext("", "", newsItem, MapFiller.putAndNext("", "", newsItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_news));
        tools.add(newsItem);
        HashMap<String, Object> gameItem = new HashMap<>();
        gameItem.put(MapFiller.putAndNext("", "", gameItem, MapFiller.putAndNext("", "", gameItem, MapFiller.putAndNext("", "", gameItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_game));
        tools.add(gameItem);
        HashMap<String, Object> qbcxItem = new HashMap<>();
        qbcxItem.put(MapFiller.putAndNext("", "", qbcxItem, MapFiller.putAndNext("", "", qbcxItem, MapFiller.putAndNext("", "", qbcxItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_qbcx));
        tools.add(qbcxItem);
        HashMap<String, Object> flxItem = new HashMap<>();
        flxItem.put(MapFiller.putAndNext("", "", flxItem, MapFiller.putAndNext("", "", flxItem, MapFiller.putAndNext("", "", flxItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_flx));
        tools.add(flxItem);
        HashMap<String, Object> mnspItem = new HashMap<>();
        mnspItem.put(MapFiller.putAndNext("", "", mnspItem, MapFiller.putAndNext("", "", mnspItem, MapFiller.putAndNext("", "", mnspItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_mnsp));
        tools.add(mnspItem);
        HashMap<String, Object> headItem = new HashMap<>();
        headItem.put(MapFiller.putAndNext("", "", headItem, MapFiller.putAndNext("", "", headItem, MapFiller.putAndNext("", "", headItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_head));
        tools.add(headItem);
        HashMap<String, Object> iptvItem = new HashMap<>();
        iptvItem.put(MapFiller.putAndNext("", "", iptvItem, MapFiller.putAndNext("", "", iptvItem, MapFiller.putAndNext("", "", iptvItem, MusicKeys.getKey("", ""), "", ""), "", ""), "", ""), ContextCompat.getDrawable(this.context, R.drawable.icon_iptv));
        tools.add(iptvItem);
        // The adapter receives the list built above, and the listener keeps both this fragment and
        // the host activity so it can call dispatchItemClick with them.
        BaseAdapter adapter = new ToolAdapter(tools);
        adapter.setOnItemClickListener(new ToolItemClickListener(this, activity));
        // A cache of 999 off-screen views is far above the fourteen entries, so once a row has
        // been created RecyclerView keeps it instead of rebinding it while scrolling.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);
        // Both listeners receive this fragment along with a numeric argument. The download and
        // share paths reach openDownload and shareApp through the static entry points below.
        binding.iconDown.setOnClickListener(new DownloadClickDispatcher(11, this));
        binding.iconShare.setOnClickListener(new ClickHandler(16, this));
    }

    // Opens the activity that matches the clicked tool item.
    private void onItemClick(FragmentActivity fragmentActivity, View view, HashMap item, int position) {
        Intent intent;
        // The text is read again for every comparison, and the first key that matches decides the
        // activity, so if two keys were equal the earlier branch would always win. Text matching
        // none of the keys starts nothing.
        if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicQqActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicNeteaseActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MusicKgActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, MovieActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, VideoParseActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, ShortVideoActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, NewsActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, GameActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, QqBindingActivity.class);
        } else if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
            intent = new Intent(fragmentActivity, BuyerWeifareActivity.class);
        } else {
            // The test is inverted: when the text equals this key, control falls through to
            // RandomBeautiesActivity further down. Otherwise the last two keys, for AvatarActivity
            // and IptvActivity, are tried here.
            if (!MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
                Intent toolIntent;
                if (MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
                    // These two intents are built from this.context rather than the passed
                    // activity. They are started inside this block and followed by a return, so
                    // the shared startActivity at the end runs only for the other branches.
                    toolIntent = new Intent(this.context, AvatarActivity.class);
                } else {
                    if (!MapReader.readText("", "", item).equals(MusicKeys.getKey("", ""))) {
                        // Reached when no key matched, so the click is ignored without an error.
                        return;
                    }
                    toolIntent = new Intent(this.context, IptvActivity.class);
                }
                startActivity(toolIntent);
                return;
            }
            intent = new Intent(fragmentActivity, RandomBeautiesActivity.class);
        }
        startActivity(intent);
    }

    private void openDownload(View view) {
        startActivity(new Intent(this.context, DownloadActivity.class));
    }

    /**
     * Builds an implicit share intent whose action, extra name, MIME type and chooser title all
     * come from key lookups.
     */
    private void shareApp(View view) {
        Intent intent = new Intent();
        intent.setAction(MusicKeys.getKey("", ""));
        // The shared text is looked up in FirstActivity.four_config when the share is tapped, so
        // it reflects whatever that map holds at that moment. A null value is sent as the text
        // "null" by String.valueOf rather than throwing.
        intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(FirstActivity.four_config.get(MusicKeys.getKey("", ""))));
        intent.setType(MusicKeys.getKey("", ""));
        // Wrapping the intent in a chooser makes the system ask for a target app on each share.
        startActivity(Intent.createChooser(intent, MusicKeys.getKey("", "")));
    }

    // Entry points used by the click listener classes.
    public static void dispatchShare(ToolFragment fragment, View view) {
        fragment.shareApp(view);
    }

    /**
     * Another name for the same share path, so callers of either method end in shareApp.
     */
    public static void handleClick(ToolFragment fragment, View view) {
        dispatchShare(fragment, view);
    }

    /**
     * Lets ToolItemClickListener reach the private onItemClick, passing through the activity it
     * was built with.
     */
    public static void dispatchItemClick(ToolFragment fragment, FragmentActivity activity, View view, HashMap map, int position) {
        fragment.onItemClick(activity, view, map, position);
    }

    /**
     * Lets the download click listener reach the private openDownload.
     */
    public static void dispatchDownload(ToolFragment fragment, View view) {
        fragment.openDownload(view);
    }

    @Override
    public void lazyLoad() {
        // Styles the status bar and navigation bar the first time the fragment loads, with
        // dark-mode adjustment enabled.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarColor(R.color.green);
        bar.navigationBarColor(R.color.tabback);
        bar.autoDarkModeEnable(true);
        // ImmersionBar applies the collected settings only when init runs, so this call has to
        // stay after the setters.
        bar.init();
    }

    @Override
    public void onShow() {
        // On every show, the root view's property named by the key is animated from 0 to 1 over
        // 1000 ms, so the effect replays each time the fragment becomes visible.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.binding.getRoot(), MusicKeys.getKey("", ""), 0f, 1f).setDuration(1000);
        animator.start();
        // The styling from lazyLoad is applied again on each show, so the bar colors are restored
        // every time this fragment becomes visible, not only on first load.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.transparentStatusBar();
        bar.statusBarColor(R.color.green);
        bar.navigationBarColor(R.color.tabback);
        bar.autoDarkModeEnable(true);
        bar.init();
    }
}
