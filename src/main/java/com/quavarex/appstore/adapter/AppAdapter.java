/*
 * Binds raw HashMap items to the item_app layout. It sets a title cut from one text value in the
 * map and loads an icon with Glide into a rounded image view. Every item uses view type 0 and
 * ItemAppBinding. Values are read with MapReader.readText from the item at the given position in
 * the list.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DialogUtils;
import transform.CornerTransform;
import keys.MusicKeys;
import options.TransformOptions;

public class AppAdapter extends BaseAdapter<HashMap<String,Object>>{
    public AppAdapter(ArrayList<HashMap<String,Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> list) {
        ItemAppBinding itemAppBinding = (ItemAppBinding) viewBinding;
        String metadata_ownerIcon = androidx.constraintlayout.core.MapReader.readText("", "", list.get(position));
        // The title stays empty when neither contains check matches, so the row shows no text.
        String title="";
        if (metadata_ownerIcon.contains(MusicKeys.decode("",""))) {
            metadata_ownerIcon = androidx.constraintlayout.core.MapReader.readText("", "", list.get(position));
            title = DialogUtils.substringBetween(metadata_ownerIcon, "", MusicKeys.decode("",""));
        }else if (metadata_ownerIcon.contains(MusicKeys.decode("",""))) {
            metadata_ownerIcon = androidx.constraintlayout.core.MapReader.readText("", "", list.get(position));
            title = DialogUtils.substringBetween(metadata_ownerIcon, "", MusicKeys.decode("",""));
        }

        itemAppBinding.txt1.setText(title);
        String icon = androidx.constraintlayout.core.MapReader.readText("", "",list.get(position) );
        // The prefix is added only when the icon neither contains the first decoded value nor
        // equals the second, and any other icon is left unchanged.
        if (!icon.contains(MusicKeys.decode("",""))&&!MusicKeys.decode("",""). equals(icon)) {
            icon  = MusicKeys.decode("","")+icon;
        }
        // dontAnimate turns off Glide's transition, and Priority.IMMEDIATE puts this load ahead of
        // lower-priority requests.
        Glide.with(context).load(icon).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.ofTransform(new CornerTransform(300,true))).into( itemAppBinding.tp1);

    }
}
