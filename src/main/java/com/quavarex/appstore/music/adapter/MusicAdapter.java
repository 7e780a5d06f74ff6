/*
 * Binds each map-backed music item into an ItemMusicKwBinding row: it sets the name and content
 * text, loads a cover image through Glide with a CornerTransform, and colours both texts from the
 * theme. onBindView picks the image source from which keys the map holds, building a URL from a
 * decoded prefix and the item's value where needed. The "more" view forwards the row's map to an
 * OnMoreClickListener. setOnMoreClickListener has to run before rows bind for them to get that
 * handler. A selected position is kept separately, and setSelection asks for both the old and the
 * new row to be redrawn.
 */
package com.quavarex.appstore.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicKwBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

import com.google.android.material.color.MaterialColors;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    private OnMoreClickListener onMoreClickListener;
    /**
     * -1 means no row is selected yet; setSelection compares against this value before notifying.
     */
    private int selected = -1;

    public interface OnMoreClickListener {
        void onMoreClick(HashMap bean);
    }

    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    @SuppressLint({"ResourceAsColor"})
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, final int position, int itemViewType, ArrayList<HashMap<String, Object>> list) {
        // The cast holds because onCreateView returns ItemMusicKwBinding for every view type; any
        // other binding would throw ClassCastException here.
        final ItemMusicKwBinding viewBinding = (ItemMusicKwBinding) binding;
        // Which key is present picks the layout: one branch reads both texts from the map and may
        // show the icon card, the other builds an image URL from a prefix.
        if (bean.containsKey(MusicKeys.decode("", ""))) {
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.name);
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.content);
            // SIZE_ORIGINAL on both axes loads the source at full size, IMMEDIATE priority puts
            // the request ahead of others, and CornerTransform(300, true) rounds the result.
            Glide.with(this.context).load(String.valueOf(bean.get(MusicKeys.decode("", "")))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
            // The icon card is hidden when the second key is absent, and made visible again
            // otherwise, so a reused row does not keep an earlier visibility.
            if (!bean.containsKey(MusicKeys.decode("", ""))) {
                viewBinding.iconCard.setVisibility(View.GONE);
            } else {
                viewBinding.iconCard.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(String.valueOf(bean.get(MusicKeys.decode("", "")))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
            }
        } else {
            ViewTextHelper.setTextFromMap("", "", bean, viewBinding.name);
            viewBinding.content.setText(String.valueOf(bean.get(MusicKeys.decode("", ""))));
            // The image comes from one of three sources: the launcher mipmap when the key is
            // missing and its text is empty, a rewritten URL when the item's text contains a
            // marker, or else a prefix joined to the raw value.
            if (!bean.containsKey(MusicKeys.decode("", "")) && TextUtils.isEmpty(String.valueOf(bean.get(MusicKeys.decode("", ""))))) {
                if (!bean.containsKey(MusicKeys.decode("", "")) && TextUtils.isEmpty(String.valueOf(bean.get(MusicKeys.decode("", ""))))) {
                    // Launcher icon, signed with the app version and the night mode like a resource load
                    Glide.with(this.context).load(R.mipmap.ic_launcher).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
                } else if (androidx.constraintlayout.core.MapReader.readText("", "", bean).contains(MusicKeys.decode("", ""))) {
                    // The URL is the decoded prefix followed by the value, with one decoded
                    // substring replaced by another before loading.
                    Glide.with(this.context).load(MusicKeys.decode("", "") + String.valueOf(bean.get(MusicKeys.decode("", ""))).replace(MusicKeys.decode("", ""), MusicKeys.decode("", ""))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
                } else {
                    Glide.with(this.context).load(MusicKeys.decode("", "") + bean.get(MusicKeys.decode("", ""))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
                }
            } else if (androidx.constraintlayout.core.MapReader.readText("", "", bean).contains(MusicKeys.decode("", ""))) {
                Glide.with(this.context).load(MusicKeys.decode("", "") + String.valueOf(bean.get(MusicKeys.decode("", ""))).replace(MusicKeys.decode("", ""), MusicKeys.decode("", ""))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
            } else {
                Glide.with(this.context).load(MusicKeys.decode("", "") + bean.get(MusicKeys.decode("", ""))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true))).into(viewBinding.image);
            }
        }
        // MaterialColors resolves colorOnBackground from this context's theme and uses the third
        // argument only when the theme lacks that attribute.
        viewBinding.name.setTextColor(MaterialColors.getColor(this.context, R.attr.colorOnBackground, R.color.zts));
        viewBinding.content.setTextColor(MaterialColors.getColor(this.context, R.attr.colorOnBackground, R.color.zts));
        // A click handler is set only when a listener exists at bind time; a view bound earlier
        // with a handler keeps it.
        if (this.onMoreClickListener != null) {
            viewBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The listener gets the same map object that was bound, so changes it makes to
                    // the map are visible to this adapter.
                    onMoreClickListener.onMoreClick(bean);
                }
            });
        }
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // The base adapter receives the binding class to build rows from, not an inflated
        // instance.
        return ItemMusicKwBinding.class;
    }

    @Override // com.quavarex.appstore.base.BaseAdapter
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Every row reports type 0, so all rows share the single binding returned by onCreateView.
        return 0;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int selected) {
        // Calling with the current value does nothing; moving from 2 to 5 notifies row 2, stores
        // 5, then notifies row 5.
        if (this.selected != selected) {
            notifyItemChanged(this.selected);
            this.selected = selected;
            notifyItemChanged(selected);
        }
    }

    /**
     * Returns -1 until setSelection stores another position.
     */
    public int getSelection() {
        return this.selected;
    }
}
