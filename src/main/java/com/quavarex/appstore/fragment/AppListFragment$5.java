package com.quavarex.appstore.fragment;

import com.quavarex.appstore.databinding.FragmentAppListBinding;

/** The owner of a cloud-disk list's refresh request, as its top-level callback names it: the fragment and its view binding. */
public final class AppListFragment$5 {

    public final AppListFragment this$0;

    public final FragmentAppListBinding val$binding;

    public AppListFragment$5(AppListFragment fragment, FragmentAppListBinding binding) {
        this.this$0 = fragment;
        this.val$binding = binding;
    }
}
