/*
 * Builds a tabbed screen of six GameFragment pages, each given one URL through its argument
 * Bundle, with tab captions read from a parallel titles list by position. initActivity sets up the
 * system bars and toolbar, fills titles and urls, makes one fragment per URL, and passes them to a
 * pager adapter; TabLayoutMediator then labels each tab from titles. The options menu adds a
 * search action that opens GameSearchActivity.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityGameBinding;
import com.quavarex.appstore.fragment.GameFragment;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.List;


public class GameActivity extends BaseActivity<ActivityGameBinding> {

    /**
     * Filled in URL order, so page i shows urls[i]; the mediator reads titles by the same index,
     * so titles and urls must stay equal in length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(binding.toolbar);
        // 33: normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(TextResources.get("", ""));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        titles.add(TextResources.get("", ""));
        titles.add(TextResources.get("", ""));
        titles.add(TextResources.get("", ""));
        titles.add(TextResources.get("", ""));
        titles.add(TextResources.get("", ""));
        titles.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        urls.add(TextResources.get("", ""));
        // One fragment per URL; if titles were shorter than urls, labelling the extra tab would
        // throw IndexOutOfBoundsException.
        for (int i =0 ; i < urls.size(); i++){
            Bundle b = new Bundle();
            b.putString(TextResources.get("", ""),urls.get(i));
            Fragment f = new GameFragment();
            f.setArguments(b);
            fragments.add(f);
        }
        LanzouPagerAdapter adapter = new LanzouPagerAdapter(this,fragments);
        // The offscreen limit equals the page count (six), so once created all pages stay alive
        // and swiping back does not recreate them.
        binding.viewpager.setOffscreenPageLimit(fragments.size());
        binding.viewpager.setAdapter(adapter);
        new TabLayoutMediator(binding.tab, binding.viewpager,
                (tab, position) -> tab.setText(titles.get(position))
        ).attach();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected checks, so both must change together.
        MenuItem add = menu.add(0, 0, 0, TextResources.get("", ""));
        add.setIcon(R.drawable.icon_search); //搜索图标
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 0){
            startActivity(new Intent(this, GameSearchActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static forms that act on the given instance; setTabTitle reads the private titles list and
     * has the same index bound as the mediator.
     */
    public static void handleClick(GameActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void setTabTitle(GameActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles.get(position));
    }
}
