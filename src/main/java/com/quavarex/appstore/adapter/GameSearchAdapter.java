/*
 * Binds a list of map rows into item_game views, with every row using the same view type and
 * binding class. For each row, text from the map goes into txt1 through ViewTextHelper. An image
 * address read from the map is loaded by Glide into tp1, center-cropped, at immediate priority and
 * with a CornerTransform applied.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemGameBinding;

import java.util.ArrayList;
import java.util.HashMap;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class GameSearchAdapter extends BaseAdapter<HashMap<String,Object>> {
    public GameSearchAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemGameBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {

        ItemGameBinding gameBinding = (ItemGameBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, gameBinding.txt1);
        // String.valueOf turns a missing map value into the text "null", which Glide then receives
        // as the address.
        Glide.with(context).load(String.valueOf(item.get(MusicKeys.getText("", ""))))
                .centerCrop().priority(Priority.IMMEDIATE).apply(TransformOptions.transform(new CornerTransform(300, true))).into(gameBinding.tp1);
    }

}
