/*
 * Shows a ranked song list and, when a row's more button is tapped, sends a request built from
 * that row. onBindView fills each row and attaches an AdapterClickListener that carries this
 * adapter, the row map and the position. The static onMoreClick forwards to the private one, which
 * needs the stored listener to be a MusicNeteaseClickListener whose callback is a
 * MusicNeteaseSongListCallback. From there it gets the activity, shows a loading dialog, builds
 * the URL from activity settings, the listener's token and the row map, and executes the request
 * with a NeteaseResponseCallback.
 */
package com.quavarex.appstore.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseSongListCallback;
import com.quavarex.appstore.activity.tools.NeteaseResponseCallback;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicBangListBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import listener.MusicNeteaseClickListener;

import keys.MusicKeys;

import app.dialog.DialogUtils;

import request.PayRequest;

public class MusicNeteaseAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * -1 until setSelection is first called with a row.
     */
    private int selected = -1;
    private OnMoreClickListener onMoreClickListener;

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewtype,
                           ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding itemView = (ItemMusicBangListBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemView.name);
        ViewTextHelper.setTextFromMap("", "", item, itemView.content);
        itemView.text.setText(String.valueOf(position + 1));
        itemView.name.setTextColor(ContextCompat.getColor(context, R.color.black));
        itemView.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
        // The listener is rebuilt on every bind, so a recycled row always refers to its current
        // map and position.
        itemView.more.setOnClickListener(new AdapterClickListener(this, item, position,1));

    }


    /**
     * Accepts a raw HashMap and passes it to the typed private method without a check.
     */
    public static void onMoreClick(int position, View v, MusicNeteaseAdapter adapter, HashMap item) {
        adapter.onMoreClick(item, position, v);
    }

    /**
     * With no listener set the tap does nothing; the casts below throw ClassCastException if the
     * listener or its callback is of another class.
     */
    private void onMoreClick(HashMap<String, Object> item, int position, View v){
        if (onMoreClickListener != null) {
            MusicNeteaseClickListener clickListener = (MusicNeteaseClickListener) onMoreClickListener;
            MusicNeteaseSongListCallback callback = (MusicNeteaseSongListCallback) clickListener.callback;
            MusicNeteaseActivity activity = callback.activity;
            // ignore clicks while the loading dialog is up
            if (!DialogUtils.isShowing()) {
                // The dialog is shown before the request starts, so further taps are ignored by
                // the check above for as long as it stays visible.
                DialogUtils.show(activity.context);
                PayRequest request = new PayRequest();
                // The last part is the option value at the activity's selected index, so that
                // index must lie inside the array that getOptionValues returns.
                request.url = MusicNeteaseActivity.getUrlPrefix(activity)
                        + MusicKeys.getKey("", "")
                        + MusicNeteaseActivity.getUrlPath(activity)
                        + MusicKeys.getKey("", "")
                        + item.get(MusicKeys.getKey("", ""))
                        + MusicKeys.getKey("", "")
                        + clickListener.token + MusicKeys.getKey("", "")
                        + MusicNeteaseActivity.getOptionValues(activity)[MusicNeteaseActivity.getSelectedIndex(activity)];
                // The response goes to the same song-list callback that the listener holds.
                request.build()
                        .execute(new NeteaseResponseCallback(callback));
            }
        }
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

    public MusicNeteaseAdapter(ArrayList<HashMap<String, Object>> data) {

        super(data);
    }

    public void setOnMoreClickListener(OnMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Refreshes the previously selected row and then the new one; repeating the current
        // position causes no refresh.
        if (selected != position) {

            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    /**
     * Has no methods; onMoreClick casts it to MusicNeteaseClickListener.
     */
    public interface OnMoreClickListener {
    }
}
