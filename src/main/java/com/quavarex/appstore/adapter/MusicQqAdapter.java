/*
 * Shows a ranked song list and fires a search request when a row's more button is tapped.
 * onBindView fills each row and attaches a MusicQqClickListener holding this adapter, the row map
 * and the position. The static onMoreClick forwards to the private one, which needs the stored
 * listener to be a MusicQqMoreListener whose callback is a MusicQqSongListCallback. It shows a
 * loading dialog, builds a URL from the activity's prefix, the listener's param and a value from
 * the row map, and executes it with a MusicQqSearchCallback.
 */
package com.quavarex.appstore.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.MusicQqSongListCallback;
import com.quavarex.appstore.activity.tools.MusicQqSearchCallback;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicBangListBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import listener.MusicQqMoreListener;

import keys.MusicKeys;

import app.dialog.DialogUtils;

import request.PayRequest;

public class MusicQqAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * -1 means no row has been selected.
     */
    private int selected = -1;
    private OnMoreClickListener onMoreClickListener;
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position,int viewtype,
                           ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding itemView = (ItemMusicBangListBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemView.name);
        ViewTextHelper.setTextFromMap("", "", item, itemView.content);
        itemView.text.setText(String.valueOf(position + 1));
        itemView.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        itemView.content.setTextColor(ContextCompat.getColor(context, R.color.hui));
        // A new listener is made per bind so that recycled rows carry their current map and
        // position.
        itemView.more.setOnClickListener(new MusicQqClickListener(this, item, position));

    }

    /**
     * Takes a raw HashMap and forwards it unchecked to the typed private method.
     */
    public static void onMoreClick(int position, View v, MusicQqAdapter adapter, HashMap item) {
        adapter.onMoreClick(item, position, v);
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


    public MusicQqAdapter(ArrayList<HashMap<String, Object>> data) {

        super(data);
    }

    /**
     * Does nothing until setOnMoreClickListener has been called; a listener or callback of another
     * class makes the casts below throw.
     */
    private void onMoreClick(HashMap<String, Object> item, int position, View v){
        if (onMoreClickListener != null) {
            MusicQqMoreListener moreListener = (MusicQqMoreListener) onMoreClickListener;
            MusicQqSongListCallback callback = (MusicQqSongListCallback) moreListener.callback;
            MusicQqActivity activity = callback.activity;
            // ignore clicks while the loading dialog is up
            if (!DialogUtils.isShowing()) {
                // Showing the dialog first makes further taps fail the isShowing check while it is
                // visible.
                DialogUtils.show(activity.context);
                PayRequest request = new PayRequest();
                // The row map value is joined in as-is, so a missing key puts "null" into the URL.
                request.url = MusicQqActivity.getUrlPrefix(activity)
                        + MusicKeys.getKey("", "")
                        + moreListener.param
                        + MusicKeys.getKey("", "")
                        + item.get(MusicKeys.getKey("", ""));
                // The result is handed to the song-list callback through MusicQqSearchCallback.
                request.build().execute(new MusicQqSearchCallback(callback));
            }
        }
    }
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Only a change of position refreshes anything, and then both the old row and the new row.
        if (selected != position) {

            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    public interface OnMoreClickListener {
    }
}
