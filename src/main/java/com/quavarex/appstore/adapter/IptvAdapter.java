/*
 * Shows one button-style row per map entry, putting a single text from the map into
 * ItemButtonBinding's text view. Every row has view type 0, and the binding class that
 * onCreateView returns is the type onBindView casts to.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IptvAdapter extends BaseAdapter<HashMap<String, Object>>{
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position,int viewtype,
                           ArrayList<HashMap<String, Object>> data) {
        ItemButtonBinding itemView = (ItemButtonBinding) binding;
        // Only the text is set here; no click handling is attached to the row.
        ViewTextHelper.setTextFromMap("", "", item, itemView.text);
    }

    public IptvAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // One view type means rows are recycled freely between positions.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }
}
