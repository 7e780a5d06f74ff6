/*
 * Shows the back-to-top refresh button only while the list is at its top: after each scroll,
 * canScrollVertically(-1) being false means nothing is above, so the button is shown, and
 * otherwise it is hidden.
 */
package com.quavarex.appstore.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.databinding.FragmentAppListBinding;

final class AppListScrollListener extends RecyclerView.OnScrollListener {
    private final FragmentAppListBinding binding;

    AppListScrollListener(FragmentAppListBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(-1)) {
            binding.ivRefreshTop.setVisibility(View.VISIBLE);
        } else {
            binding.ivRefreshTop.setVisibility(View.GONE);
        }
    }
}
