package com.quavarex.appstore.fragment;

import com.quavarex.appstore.databinding.FragmentAppListBinding;

/** The owner of a cloud-disk list's refresh request, as its top-level callback names it: the fragment and its view binding. */
public final class AppListRefreshOwner {

    public final AppListFragment fragment;

    public final FragmentAppListBinding binding;

    public AppListRefreshOwner(AppListFragment fragment, FragmentAppListBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
