/*
 * Fills each row of an inform list from one map per entry: two text views through ViewTextHelper
 * and an image that Glide loads from a value in the same map. onCreateView names
 * ItemInformListBinding, and onBindView casts the binding it receives back to that class, so the
 * two must keep naming the same type.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int itemType,
                           ArrayList<HashMap<String, Object>> data) {
        ItemInformListBinding itemView = (ItemInformListBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemView.name);
        ViewTextHelper.setTextFromMap("", "", item, itemView.date);
        // String.valueOf turns a missing map value into the text "null" instead of a null
        // reference; dontAnimate drops the fade-in, IMMEDIATE puts the load ahead of others, and
        // CornerTransform(300, true) is applied through TransformOptions.
        Glide.with(context).load(String.valueOf(item.get(MusicKeys.getKey("", "")))).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.of(new CornerTransform(300, true)
        ))
                .into(itemView.imageview1);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // All rows report type 0, so any inflated row can be reused for any position.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemInformListBinding.class;
    }

    public InformListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
}
