/*
 * Shows each map entry as an image tile: the entry's image URL is loaded through Glide with
 * rounded corners into the wallpaper item layout, with one view type for every row.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * 构造
     */
    public AvatarAdapter(ArrayList<HashMap<String, Object>> _arr) {
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {

        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Every row uses the wallpaper item layout, matching the single view type above.
        return ItemWallpaperTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, final HashMap<String, Object> item
            , final int position, int viewType, final ArrayList<HashMap<String, Object>> _data) {
        final ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding) viewBinding;

        // String.valueOf turns a missing value into the text "null", which Glide is then asked to
        // load.
        Glide.with(context).
                load(String.valueOf(item.get(MusicKeys.lookup("", "")))).
                dontAnimate().
                priority(Priority.IMMEDIATE).
                apply(TransformOptions.bitmapTransform(new CornerTransform(300, true))).
                into(binding.image);
    }
}
