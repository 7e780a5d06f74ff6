/*
 * Binds ranked chart entries into ItemMusicBangListBinding rows, showing name and content text
 * from the map, a one-based rank from the position, and theme text colours. Tapping "more" opens a
 * message dialog with text read from the item. The handler reaches the hosting MusicListFragment
 * by casting the stored listener to EventForwarder and its target to ChartSongClickTarget, so only
 * a listener of that shape works. Selection tracking works as in MusicAdapter.
 */
package com.quavarex.appstore.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.music.listener.EventForwarder;

import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicBangListBinding;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.ChartSongClickTarget;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DialogUtils;

import keys.MusicKeys;

import com.google.android.material.color.MaterialColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {
    private OnMoreClickListener onMoreClickListener;
    private int selected = -1;

    /**
     * The interface declares no methods; the click handler only relies on the listener's runtime
     * type.
     */
    public interface OnMoreClickListener {
    }

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    @SuppressLint({"ResourceAsColor"})
    public void onBindView(ViewBinding binding, final HashMap<String, Object> bean, int position, int itemViewType, ArrayList<HashMap<String, Object>> list) {
        final ItemMusicBangListBinding viewBinding = (ItemMusicBangListBinding) binding;
        // Each branch fills name and content through ViewTextHelper.setTextFromMap, and its key
        // arguments choose which entries are read.
        if (bean.containsKey(MusicKeys.decode("", ""))) {
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.name);
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.content);
        } else {
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.name);
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.content);
        }
        // Rank is position + 1, so the row at position 0 shows "1".
        viewBinding.text.setText(String.valueOf(position + 1));
        viewBinding.name.setTextColor(MaterialColors.getColor(this.context, R.attr.colorOnBackground, R.color.zts));
        viewBinding.content.setTextColor(MaterialColors.getColor(this.context, R.attr.colorOnBackground, R.color.zts));
        // The handler is attached only when a listener has been set before binding.
        if (this.onMoreClickListener != null) {
            viewBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    // The listener must be an EventForwarder whose target is a
                    // ChartSongClickTarget; anything else throws ClassCastException on click.
                    MusicListFragment fragment = ((ChartSongClickTarget) ((EventForwarder) onMoreClickListener).target).fragment;
                    // requireActivity throws IllegalStateException if the fragment is detached,
                    // and the activity must be a MusicActivity whose root view anchors the dialog.
                    DialogUtils.showMessage(fragment.context, androidx.constraintlayout.core.MapReader.readText("", "", bean), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
                }
            });
        }
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // As in MusicAdapter, the base adapter receives only the binding class.
        return ItemMusicBangListBinding.class;
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // A single view type means every row uses ItemMusicBangListBinding.
        return 0;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int selected) {
        // Repeating the current position is ignored; otherwise the old and the new rows are both
        // notified, in that order.
        if (this.selected != selected) {
            notifyItemChanged(this.selected);
            this.selected = selected;
            notifyItemChanged(selected);
        }
    }

    /**
     * Returns -1 until a different position is selected.
     */
    public int getSelection() {
        return this.selected;
    }
}
