/*
 * Serves a given list of fragments to a ViewPager2. Page n is the n-th fragment in the list, and
 * the page count is the list's size.
 */
package com.quavarex.appstore.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** Pages of fragments for a ViewPager2. */
public class LanzouPagerAdapter extends FragmentStateAdapter {

    /**
     * Kept as passed in. Positions are indexes into this list.
     */
    private final List<Fragment> fragments;

    public LanzouPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance at that index; a position past the end throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // The page count follows the list's current size.
        return fragments.size();
    }
}
