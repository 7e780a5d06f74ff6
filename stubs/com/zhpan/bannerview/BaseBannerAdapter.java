package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BannerViewPager's {@code com.zhpan.bannerview.BaseBannerAdapter}: the banner's
 * pages, each inflated from {@link #getLayoutId(int)} and filled by {@link #bindData}; a tap on a
 * page goes to the banner's page-click listener. Only the members the app calls.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected final List<T> mList = new ArrayList<>();

    BannerViewPager.OnPageClickListener pageClickListener;

    void setData(List<T> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        bindData(holder, mList.get(position), position, mList.size());
        holder.itemView.setOnClickListener(v -> dispatchPageClick(this, holder, v));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** A page's tap: to the page-click listener, if one was set. */
    public static void dispatchPageClick(BaseBannerAdapter adapter, BaseViewHolder holder, View view) {
        if (adapter.pageClickListener != null) {
            adapter.pageClickListener.onPageClick(view, holder.getBindingAdapterPosition());
        }
    }
}
