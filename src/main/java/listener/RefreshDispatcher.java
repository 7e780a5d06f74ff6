/*
 * Forwards a pull to refresh to GameFragment's static refresh method, together with the fragment
 * and binding captured at construction.
 */
package listener;

import androidx.annotation.NonNull;

import com.quavarex.appstore.databinding.FragmentMovieBinding;
import com.quavarex.appstore.fragment.GameFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** A pull to refresh on a game list (kind 5): the fragment loads its first page again. */
public final class RefreshDispatcher implements OnRefreshListener {
    /**
     * Stored as given; onRefresh never reads it.
     */
    public final int kind;
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    @Override
    public final void onRefresh(@NonNull RefreshLayout layout) {
        // The cast works only when the layout raising the event is a SmartRefreshLayout; any other
        // RefreshLayout throws ClassCastException here.
        GameFragment.refresh(fragment, binding, (SmartRefreshLayout) layout);
    }

    public RefreshDispatcher(int kind, GameFragment fragment, FragmentMovieBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }
}
