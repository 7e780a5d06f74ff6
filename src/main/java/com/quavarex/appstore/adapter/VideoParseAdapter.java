/*
 * Binds each map in the list to one ItemImageOneBinding row, setting its title text and loading
 * its image with Glide. Both values are read from the map under keys from MusicKeys.decode.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemImageOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class VideoParseAdapter extends BaseAdapter<HashMap<String,Object>> {
    public VideoParseAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }

    /**
     * Every item uses view type 0, so onCreateView can ignore viewType and return the one binding
     * class.
     */
    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> list) {
        ItemImageOneBinding itemBinding = (ItemImageOneBinding) binding;
        // String.valueOf turns a missing or null entry into the text "null" instead of throwing.
        itemBinding.title.setText(String.valueOf(item.get(MusicKeys.decode("",""))));
        //glide加载圆角图片
        Glide.with(context).load(String.valueOf(item.get(MusicKeys.decode("","")))).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.withTransform(new CornerTransform(300,true))).into(itemBinding.image);
    }
}
