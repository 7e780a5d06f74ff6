/*
 * Shows one tool tile per map entry: two texts, an icon drawable taken straight from the map, and
 * a background gradient made from two colors in a single map text. Each position is its own view
 * type, while every type uses ItemHomeOneToolBinding.
 */
package com.quavarex.appstore.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DialogUtils;
import keys.MusicKeys;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item,
                           int position,int viewtype,ArrayList<HashMap<String, Object>> data) {
        ItemHomeOneToolBinding itemView = (ItemHomeOneToolBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemView.name);
        ViewTextHelper.setTextFromMap("", "", item, itemView.content);
        // The map value must be a Drawable or null; any other type makes the cast throw.
        itemView.icon.setImageDrawable((Drawable) item.get(MusicKeys.getKey("","")));
        // The same text is read and split twice, and parts 0 and 1 become the start and end colors
        // from top left to bottom right; a text with fewer than two parts throws
        // ArrayIndexOutOfBoundsException.
        itemView.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{DialogUtils.parseColor(androidx.constraintlayout.core.MapReader.readText("","",item).split(MusicKeys.getKey("","")
        )[0]), DialogUtils.parseColor(androidx.constraintlayout.core.MapReader.readText("", "", item).split(MusicKeys.getKey("","")
        )[1])}));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Returning the position gives every row its own view type, so a row is only reused for
        // the same position.
        return position;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // All view types inflate the same layout, so the type affects only recycling, not
        // appearance.
        return ItemHomeOneToolBinding.class;
    }

    public ToolAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
}
