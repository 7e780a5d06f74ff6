/*
 * Binds the category buttons of the search screen from a list of maps. Each button gets centred
 * text and rounded corners. The selected index gets the secondary-container background, and every
 * other button gets the normal background colour.
 */
package com.quavarex.appstore.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMovieButtonFlBinding;
import com.quavarex.ddfxk1.R;

import java.util.ArrayList;
import java.util.HashMap;

import theme.ThemeColorResolver;

import app.dialog.DialogUtils;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    /**
     * Index of the highlighted button; it stays -1 until setSelection is first called, so no row
     * matches before then.
     */
    private int select = -1;

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row uses the same layout, so one view type covers them all.
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMovieButtonFlBinding itemBinding = (ItemMovieButtonFlBinding) binding;
        ViewTextHelper.setTextFromMap("", "", item, itemBinding.text);
        itemBinding.text.setGravity(Gravity.CENTER);
        DialogUtils.setCardCorners(context, itemBinding.getRoot(), 0, 22, 0, 22);
        itemBinding.getRoot().setCardBackgroundColor(select == position ? ThemeColorResolver.getColor(context, R.attr.colorSecondaryContainer, R.color.md_theme_secondaryContainer) : ThemeColorResolver.getColor(context, android.R.attr.colorBackground, R.color.zts));

    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int newSelect) {
        // Redraws only the previous and the new row, and setting the current index again does
        // nothing. For example, moving from 2 to 5 rebinds rows 2 and 5, and onBindView then
        // colours 5 as selected.
        if (select != newSelect) {
            notifyItemChanged(select);
            select = newSelect;
            notifyItemChanged(select);
        }
    }
}
