/*
 * Shows a ranked music list where each row gets two texts from its map, a 1-based rank number and
 * fixed text colors. It also keeps a selected position that setSelection updates and getSelection
 * reads, and it stores a more-click listener whose interface declares no methods.
 */
package com.quavarex.appstore.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicBangListBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Starts at -1, meaning no row has been chosen yet.
     */
    private int selected = -1;
    private OnMoreClickListener onMoreClickListener;

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position,int viewtype,
                           ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding itemView = (ItemMusicBangListBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemView.name);
        ViewTextHelper.setTextFromMap("", "", item, itemView.content);
        // Rank is the position plus one, so the first row (position 0) shows "1".
        itemView.text.setText(String.valueOf(position + 1));
        // Colors are set on every bind because recycled rows may carry colors left by an earlier
        // bind.
        itemView.name.setTextColor(ContextCompat.getColor(context,R.color.black));
        itemView.content.setTextColor(ContextCompat.getColor(context,R.color.hui));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }
    public int getSelection() {
        return selected;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }
    public MusicKgAdapter(ArrayList<HashMap<String, Object>> data) {

        super(data);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // When the position changes, the old row is refreshed first, then the field is updated and
        // the new row refreshed, so both rows rebind; calling again with the same position does
        // nothing.
        if (selected != position) {

            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    /**
     * Declares no methods, so holders of this type are cast to a concrete class before use.
     */
    public interface OnMoreClickListener {
    }
}
