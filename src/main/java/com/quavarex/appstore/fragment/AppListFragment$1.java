package com.quavarex.appstore.fragment;

import com.quavarex.appstore.databinding.FragmentAppListBinding;

/** The owner of a cloud-disk list's load-more request, as its top-level callback names it: the fragment and its view binding. */
public final class AppListFragment$1 {

    public final AppListFragment this$0;

    public final FragmentAppListBinding val$binding;

    public AppListFragment$1(AppListFragment fragment, FragmentAppListBinding binding) {
        this.this$0 = fragment;
        this.val$binding = binding;
    }
}
