/*
 * Builds a tabbed screen of avatar categories fetched over HTTP. initActivity styles the bars and
 * toolbar. When DialogUtils.isNetworkConnected() returns false, it shows a loading dialog and
 * enqueues a request. The response is parsed into map, which is then replaced by a nested object;
 * one value of that object becomes listmap, and each entry of listmap supplies an AvatarFragment
 * argument and a tab title. The fragments feed a LanzouPagerAdapter on the view pager, and
 * TabLayoutMediator labels the tabs from the title list.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityAvatarBinding;
import com.quavarex.appstore.fragment.AvatarFragment;

import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import json.JsonException;
import json.JsonUtils;
import app.music.listener.EventForwarder;
import request.PayRequest;
import app.dialog.DialogUtils;

public class AvatarActivity extends BaseActivity<ActivityAvatarBinding> {
    /**
     * Starts empty, so reads made before a response arrives get an empty map rather than null; it
     * is later replaced by the parsed response and then by its nested object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * One entry per tab, replaced as a whole when the response is parsed.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(this.binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        // Dark status bar text and dark navigation icons are used for every uiMode value except
        // exactly 33; any other combination of bits counts as not 33.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(TextResources.getKey("", ""));
        this.binding.ctl.setSubtitle(TextResources.getKey("", ""));
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(4, this));
        // The request is only made when isNetworkConnected returns false; otherwise no tabs are
        // built and the pager stays empty.
        if (!DialogUtils.isNetworkConnected()) {

            DialogUtils.showLoadingDialog(this.context);

            PayRequest request = new PayRequest();
            request.url = TextResources.getKey("", "");
            HttpCallback callback =
                    new HttpCallback() {

                        @Override
                        public final void onSuccess(int code, Object result) {
                            String response = (String) result;
                            AvatarActivity activity = AvatarActivity.this;
                            // The dialog is closed before parsing, so a JsonException still leaves
                            // the screen usable, just without tabs.
                            DialogUtils.loadingDialog.dismiss();

                            try {
                                AvatarActivity.setMap(activity,
                                        (HashMap) new JsonUtils().fromJson(response, new ObjectMapTypeTokenB().type));
                                // map is overwritten by its own nested object, so the list lookup
                                // below reads from the inner object rather than from the top-level
                                // response.
                                AvatarActivity.setMap(activity,
                                        (HashMap) new JsonUtils().fromJson(new JsonUtils()
                                                .toJson(AvatarActivity.getMap(activity).get(TextResources.getKey("", ""))),
                                                new ObjectMapTypeToken2().type));
                                AvatarActivity.setListmap(activity,
                                        (ArrayList) new JsonUtils().fromJson(new JsonUtils()
                                                .toJson(AvatarActivity.getMap(activity).get(TextResources.getKey("", ""))),
                                                new MapListTypeToken2().type));
                                ArrayList<Fragment> fragments = new ArrayList<>();
                                ArrayList titles = new ArrayList<>();
                                // Keeping every page alive means switching tabs never recreates an
                                // AvatarFragment; with 5 categories, all 5 stay in memory.
                                activity.binding.viewpager
                                        .setOffscreenPageLimit(AvatarActivity.getListmap(activity).size());

                                // fragments and titles are filled in the same pass, so page i and
                                // title i always come from the same entry.
                                for (int index = 0; index < AvatarActivity.getListmap(activity).size(); index++) {
                                    fragments.add(new AvatarFragment(String.valueOf(((HashMap) AvatarActivity.getListmap(activity)
                                            .get(index)).get(TextResources.getKey("", "")))));
                                    titles.add(String.valueOf(((HashMap) AvatarActivity.getListmap(activity)
                                            .get(index)).get(TextResources.getKey("", ""))));
                                }

                                // The cast needs context to be a FragmentActivity, which holds
                                // when context refers to this activity.
                                LanzouPagerAdapter adapter = new LanzouPagerAdapter((FragmentActivity) activity.context, fragments);
                                activity.binding.viewpager.setAdapter(adapter);
                                // attach must follow setAdapter, because the mediator reads the
                                // pager's adapter to create one tab per page and fails if there is
                                // none.
                                new TabLayoutMediator(activity.binding.tabs,
                                        activity.binding.viewpager,
                                        new EventForwarder(3, titles)).attach();
                            } catch (JsonException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public final void onFailure(Exception e) {
                            // Only the dialog is closed, and the screen stays without tabs.
                            DialogUtils.loadingDialog.dismiss();
                        }
                    };

            request.execute().enqueue(callback);
        }
    }

    public static void onNavigationClick(AvatarActivity avatarActivity, View ignored) {
        avatarActivity.onBackPressed();
    }

    /**
     * Forwards to onNavigationClick with the same arguments.
     */
    public static void handleClick(AvatarActivity avatarActivity, View view) {
        onNavigationClick(avatarActivity, view);
    }

    /**
     * These static accessors are how the anonymous callback in initActivity reads and replaces the
     * private fields.
     */
    public static ArrayList getListmap(AvatarActivity avatarActivity) {
        return avatarActivity.listmap;
    }

    public static void setMap(AvatarActivity avatarActivity, HashMap map) {
        avatarActivity.map = map;
    }

    public static HashMap getMap(AvatarActivity avatarActivity) {
        return avatarActivity.map;
    }

    public static void setListmap(AvatarActivity avatarActivity, ArrayList listmap) {
        avatarActivity.listmap = listmap;
    }
}
