/*
 * Base RecyclerView adapter over a List that leaves the layout choice, holder creation and binding
 * to subclasses. onCreateViewHolder inflates the layout id that setLayoutId returns for the view
 * type and hands the view to getViewHolder. Binding looks up the item by position and calls
 * bindData, using the payload overload only when payloads are present.
 */
package com.quavarex.appstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import keys.MusicKeys;

public abstract class AbsRVAdapter<T, Holder extends AbsHolder> extends RecyclerView.Adapter<Holder> {
    protected Context mContext;
    protected List<T> mData;
    protected String TAG;
    /**
     * Holds only the most recently created holder, and each onCreateViewHolder call overwrites it.
     */
    Holder holder;

    public AbsRVAdapter(Context context, List<T> data) {
        mData = data;
        mContext = context;
        // split treats the decoded separator as a regular expression, and TAG is the last piece of
        // the runtime class name.
        String[] split = getClass().getName().
                split(MusicKeys.decode("",""));
        TAG = split[split.length - 1];
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 创建ViewHolder
        holder = getViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                .inflate(setLayoutId(viewType), viewGroup, false), viewType);
        return holder;
    }
    /**
     * 子类实现 根据viewType 设置 holder 的view
     */
    public abstract Holder getViewHolder(View view, int viewType);
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T entity = mData.get(position);
        // 绑定数据
        bindData(holder, position, entity);
    }

    public abstract void bindData(Holder holder, int position, T entity);

    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            bindData(holder, position, mData.get(position));
        } else {
            T entity = mData.get(position);
            bindData(holder, position, entity, payloads);
        }
    }

    /**
     * This overload does nothing by default, so a partial update with payloads changes no views
     * unless a subclass overrides it.
     */
    public void bindData(Holder holder, int position, T entity, List<Object> payloads) {

    }
    @Override
    public int getItemCount() {
        return mData.size();
    }
    public Context getContext()
    {
        return mContext;
    }
    public abstract int setLayoutId(int viewType);
}
