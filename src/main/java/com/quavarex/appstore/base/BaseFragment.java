/*
 * Fragment base with a view binding and a lazy first load. onCreateView inflates the binding for
 * the subclass, clears loaded and calls onInitView. shown runs lazyLoad only on the first showing
 * after each view creation, then runs onShow. Showing and hiding come from two paths: onResume and
 * onPause while the visible hint is true, and setUserVisibleHint once the fragment is resumed with
 * a view.
 */
package com.quavarex.appstore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import binding.BindingInflater;

/**
 * A page of a pager: inflates its binding, calls {@link #onInitView}, then {@link #lazyLoad()} the
 * first time it is shown, and {@link #onShow()} / {@link #onHidden()} as it comes and goes, under
 * ViewPager (visible hint) and ViewPager2 (resumed page) alike.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public FragmentActivity context;

    private boolean loaded;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's own class is given to BindingInflater, which picks the binding type from
        // it.
        binding = (T) BindingInflater.inflate(getClass(), inflater, container);
        context = requireActivity();
        // Cleared with each new view, so a recreated view runs lazyLoad again.
        loaded = false;
        onInitView(savedInstanceState, binding, context);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is true by default, so a fragment whose hint is never set counts as shown on
        // every resume.
        if (getUserVisibleHint()) {
            shown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A page already hidden through the hint gets no second onHidden here.
        if (getUserVisibleHint()) {
            onHidden();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists or while not resumed, the change is only recorded, and onResume
        // picks it up later.
        if (binding != null && isResumed()) {
            if (isVisibleToUser) {
                shown();
            } else {
                onHidden();
            }
        }
    }

    private void shown() {
        // Example: the first showing runs lazyLoad and onShow; later showings run only onShow.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
        onShow();
    }

    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity context);

    public abstract void lazyLoad();

    public void onShow() {
    }

    public void onHidden() {
    }
}
