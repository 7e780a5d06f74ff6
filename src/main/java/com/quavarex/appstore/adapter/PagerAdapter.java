/*
 * Serves a fixed list of fragments to a ViewPager, with optional page titles held in a parallel
 * list. Pages are never destroyed because destroyItem is left empty.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    /**
     * May be null; getPageTitle then falls back to the superclass, whose default is null.
     */
    private List<String> titles;

    /**
     * Passes null titles, so pages built this way have no titles.
     */
    public PagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments) {
        this(fragmentManager, fragments, null);
    }
    public PagerAdapter(@NonNull FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Because super is not called, FragmentPagerAdapter never detaches a fragment that goes off
     * screen, and its view stays in the container.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // 空实现，防止fragment被销毁
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // 返回指定位置的Fragment
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // 返回Fragment的数量
        return fragments.size();
    }

    /**
     * When titles is given it needs at least as many entries as fragments, or get throws
     * IndexOutOfBoundsException.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // 设置页卡标题
        if(titles!=null) {
            return titles.get(position);
        }
        else return super.getPageTitle(position);
    }


}
