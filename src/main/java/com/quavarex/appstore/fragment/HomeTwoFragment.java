/*
 * Shows a tab bar over a pager of notice lists. onInitView does nothing, and lazyLoad builds the
 * content on the first load. It converts an entry of FirstActivity.data to a list of maps, creates
 * one InformListFragment and one tab title per map at the same index, and hands the fragments to
 * LanzouPagerAdapter. TabLayoutMediator then asks bindTabTitle for each tab's text. onShow replays
 * the fade and sets the status and navigation bar colours through ImmersionBar. Any exception
 * while building the pages is printed, and the pager stays empty.
 */
package com.quavarex.appstore.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentHomeTwoBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;
import reflect.TypeToken;
import keys.MusicKeys;
import widget.TagGroup;
import app.home.HomeTwoClickListener;

public class HomeTwoFragment extends BaseFragment<FragmentHomeTwoBinding> {
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeTwoBinding binding, FragmentActivity context) {
    }


    private void initChipGroup(TagGroup group, String[] tags) {
        for (String tag : tags) {
            // attachToRoot is false so the chip is returned unattached and then added once by
            // addView.
            Chip chip = (Chip) getLayoutInflater().inflate(R.layout.item_chip, group, false);
            chip.setText(tag);
            // Every chip gets the same HomeTwoClickListener with index 0.
            chip.setOnClickListener(new HomeTwoClickListener(0));
            group.addView(chip);
        }
    }


    public static void onChipClick(View v) {
        handleChipClick(v);
    }


    private static void handleChipClick(View v) {

    }


    /**
     * Forwards to setTabTitle.
     */
    private static void bindTabTitle(List list, TabLayout.Tab tab, int position) {
        setTabTitle(list, tab, position);
    }

    private static void setTabTitle(List list, TabLayout.Tab tab, int position) {
        // The list element is cast to CharSequence. The list needs an entry for each position the
        // adapter reports, or get throws IndexOutOfBoundsException.
        tab.setText((CharSequence) list.get(position));
    }

    @Override
    public void onShow() {



        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), MusicKeys.get("", ""), 0f, 1f);
        animator.setDuration(1000);
        animator.start();

        // 配置状态栏
        ImmersionBar bar = ImmersionBar.with(this);
        // The calls only set options, and init() at the end applies them together.
        bar.transparentStatusBar();
        bar.statusBarColor(com.just.agentweb.R.color.white);
        bar.navigationBarColor(R.color.tabback);
        bar.autoDarkModeEnable(true);
        bar.init();
    }

    @Override
    public void onHidden() {
    }



    @Override
    public void lazyLoad() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.getRoot(), MusicKeys.get("", ""), 0f, 1f);
        animator.setDuration(1000);
        animator.start();

        try {
            JsonUtils jsonUtils = new JsonUtils();
            // The value is written to JSON and read back with a TypeToken to get a typed list of
            // maps from an untyped Object.
            ArrayList<HashMap<String, Object>> listData = jsonUtils.fromJson(jsonUtils.toJson(FirstActivity.data.get(MusicKeys.get("", ""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.type);

            // 创建Tab标题列表和Fragment列表
            ArrayList<Fragment> fragments = new ArrayList<>();
            List<String> titleDataList = new ArrayList<>();

            for (int i = 0; i < listData.size(); i++) {
                titleDataList.add(String.valueOf(listData.get(i).get(MusicKeys.get("", ""))));
                // The id goes through Double, so both "12" and "12.0" become 12. A non-numeric
                // value throws NumberFormatException, which is caught below.
                fragments.add(new InformListFragment(new Double(String.valueOf(listData.get(i).get(MusicKeys.get("", "")))).intValue()));
            }
            // The limit equals the page count, so every list page stays alive. With zero entries,
            // ViewPager2 rejects 0 with IllegalArgumentException, which is also caught.
            binding.viewpager.setOffscreenPageLimit(listData.size());

            LanzouPagerAdapter adapter=new  LanzouPagerAdapter(requireActivity(), fragments);
            binding.viewpager.setAdapter(adapter);

            // attach must come after setAdapter, because TabLayoutMediator throws
            // IllegalStateException when the pager has no adapter.
            new TabLayoutMediator(binding.tab, binding.viewpager,
                    (tab, position) -> bindTabTitle(titleDataList, tab, position)).attach();

        } catch (Exception e ) {
            e.printStackTrace();
        }
    }
}
