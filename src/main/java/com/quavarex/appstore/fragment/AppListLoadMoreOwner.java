package com.quavarex.appstore.fragment;

import com.quavarex.appstore.databinding.FragmentAppListBinding;

/** The owner of a cloud-disk list's load-more request, as its top-level callback names it: the fragment and its view binding. */
public final class AppListLoadMoreOwner {

    public final AppListFragment fragment;

    public final FragmentAppListBinding binding;

    public AppListLoadMoreOwner(AppListFragment fragment, FragmentAppListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
