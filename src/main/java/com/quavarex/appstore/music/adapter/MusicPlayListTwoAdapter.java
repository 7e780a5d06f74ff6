/*
 * Binds each map of a nested song list to a row with a title and a round-cornered cover image;
 * MusicPlayListAdapter builds it from the first record of its header response.
 */
package com.quavarex.appstore.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemPlayListTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

import transform.CornerTransform;

import options.TransformOptions;

public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Every view type maps to the same row binding, so the single default branch covers all
        // positions.
        return switch (viewType) {
            default -> ItemPlayListTwoBinding.class;
        };
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // The position becomes the view type, giving each row its own type, though binding treats
        // all types the same.
        return position;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> allData) {
        switch (viewType) {
            default -> {
                ItemPlayListTwoBinding itemBinding = (ItemPlayListTwoBinding) binding;
                ViewTextHelper.setTextFromMap("", "", data, itemBinding.title);
                // The URL is String.valueOf of a map value, so a missing value is loaded as the
                // text "null"; loading is at original size, immediate and unanimated.
                Glide.with(context)
                        .load(String.valueOf(data.get(MusicKeys.key("", ""))))
                        .dontAnimate()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)
                        .apply(TransformOptions.of(new CornerTransform(300, true)))
                        .into(itemBinding.image);
            }
        }
    }
}
