/*
 * Generic RecyclerView adapter. Subclasses pick a view type for each item, name the binding class
 * for each type, and fill the binding. This class inflates that class through BindingInflater,
 * keeps the binding in Holder and sets up row clicks. data is public and may be replaced by
 * refreshData, which redraws every row. A null list counts as empty.
 */
package com.quavarex.appstore.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

import binding.BindingInflater;

/**
 * A list adapter over {@link #data}: each row is the view binding that {@link #onCreateView}
 * names for its view type, filled by {@link #onBindView}; a row click goes to the
 * {@link OnItemClickListener}.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.Holder> {

    public ArrayList<T> data;

    /**
     * Set from the parent on each onCreateViewHolder, so it is null until the first row is
     * created.
     */
    public Context context;

    private OnItemClickListener onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract int getItemViewType(int position, T item);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows another list (a filtered one, or the whole list again). */
    @SuppressWarnings("NotifyDataSetChanged")
    public void refreshData(ArrayList<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the two-argument form, giving subclasses the item itself.
        return getItemViewType(position, data.get(position));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Passes false for attachment because RecyclerView adds the row view itself.
        return new Holder(BindingInflater.inflate(onCreateView(parent, viewType), LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = data.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
        // The listener is read at bind time, so one set later applies only to rows bound after
        // that. position and item are captured now, so a row is clicked with the values of its
        // last bind.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null
                : v -> onItemClickListener.onItemClick(v, position, item));
    }

    @Override
    public int getItemCount() {
        // Treats a null list as zero rows instead of failing.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        /**
         * Held as the base type. onBindView casts it to the class that onCreateView returned for
         * that view type.
         */
        public final ViewBinding binding;

        public Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
