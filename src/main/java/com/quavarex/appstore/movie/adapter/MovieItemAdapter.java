/*
 * Binds each movie entry, a string-keyed map, into a grid cell with one text field, an optional
 * position label and an image. Every row reports view type 0 and the same binding class, so
 * onBindView can cast the binding it receives without checking. Text values and the image address
 * are read from the map under decoded keys, and the image is drawn through Glide with a corner
 * transform.
 */
package com.quavarex.appstore.movie.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

import options.TransformOptions;

import transform.CornerTransform;

public class MovieItemAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MovieItemAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Always 0, so all rows share one layout and the cast in onBindView matches what
        // onCreateView asks for.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieOneBinding itemMovieOneBinding = (ItemMovieOneBinding) binding;
        // String.valueOf means a missing or non-string value does not throw; whatever is stored is
        // shown through its string form.
        itemMovieOneBinding.text.setText(String.valueOf(item.get(MusicKeys.decode("", ""))));
        // The label is shown only when the value under the decoded key has non-empty text;
        // otherwise it is set to GONE so it takes no space in the cell.
        if (!TextUtils.isEmpty(String.valueOf(item.get(MusicKeys.decode("", "")))))
        {
            itemMovieOneBinding.position.setVisibility(View.VISIBLE);
            // The label text comes from MapReader.readText applied to the whole item, not from the
            // value that was just checked.
            itemMovieOneBinding.position.setText(androidx.constraintlayout.core.MapReader.readText("", "", item));
        }
        else if (TextUtils.isEmpty(String.valueOf(item.get(MusicKeys.decode("", "")))))
        {
            itemMovieOneBinding.position.setVisibility(View.GONE);
        }
        else {
            itemMovieOneBinding.position.setVisibility(View.VISIBLE);
            itemMovieOneBinding.position.setText(item.get(MusicKeys.decode("", "")) + MusicKeys.decode("", ""));
        }

        // Target.SIZE_ORIGINAL in both dimensions loads the image at its own size, with no fade
        // animation and immediate priority, and it passes through a CornerTransform built with 300
        // and true before reaching the image view.
        Glide.with(context).load(String.valueOf(item.get(MusicKeys.decode("", "")))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE).apply(TransformOptions.withTransform(new CornerTransform(300, true))).into(itemMovieOneBinding.image);
    }
}
