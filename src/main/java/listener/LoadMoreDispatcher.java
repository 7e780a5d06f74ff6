package listener;

import androidx.annotation.NonNull;

import com.quavarex.appstore.databinding.FragmentMovieBinding;
import com.quavarex.appstore.fragment.GameFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/** A pull up at the end of a game list (kind 2): the fragment loads its next page. */
public final class LoadMoreDispatcher implements OnLoadMoreListener {
    public final int kind;
    public final GameFragment fragment;
    public final FragmentMovieBinding binding;

    @Override
    public final void onLoadMore(@NonNull RefreshLayout layout) {
        GameFragment.loadMore(fragment, binding, layout);
    }

    public LoadMoreDispatcher(int kind, GameFragment fragment, FragmentMovieBinding binding) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }
}
