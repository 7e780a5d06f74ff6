/*
 * Binds typed AppListBean rows into the same row layout the map-based adapter uses, reading
 * getters instead of map keys. The corner label's visibility comes from the creation time and is
 * then overridden for items with a non-null showTop value. The VIP card colour follows getVip. The
 * row button gets an AdapterClickListener holding this adapter, the list and the position, and the
 * static onItemClick chooses between the details screen, the in-app browser and an external
 * intent.
 */
package com.quavarex.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.bean.AppListBean;
import com.quavarex.appstore.databinding.ItemAppListBinding;

import java.util.ArrayList;

import app.dialog.DateUtil;
import app.dialog.DialogUtils;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class AppListAdapter2 extends BaseAdapter<AppListBean> {

    /**
     * 构造
     */
    public AppListAdapter2(ArrayList<AppListBean> _arr) {
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, AppListBean item) {

        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, final AppListBean item
            , final int position, int viewType, final ArrayList<AppListBean> _data) {
        final ItemAppListBinding binding = (ItemAppListBinding) viewBinding;

        String title = _data.get(position).getName();

        // String.valueOf shows a null size or creation time as the text "null".
        String size = String.valueOf(_data.get(position).getSize());
        String time = String.valueOf(_data.get(position).getCreateTime());

        binding.name.setText(title);
        binding.size.setText(size);

        binding.content.setText(time);

        // The int from DateUtil.getDayCode is used directly as the View visibility value.
        binding.st.setVisibility(DateUtil.getDayCode(_data.get(position).getCreateTime()));

        // Any non-null showTop value pins the row: size is hidden and the label is forced visible
        // with its own text and colour.
        if (_data.get(position).getShowTop() != null)
        {
            binding.size.setVisibility(View.GONE);
            binding.st.setVisibility(View.VISIBLE);
            // corner label text and background colour
            binding.st.labelText = MusicKeys.lookup("", "");
            binding.st.postInvalidate();
            int color1 = binding.st.labelColor = DialogUtils.parseColor(MusicKeys.lookup("", ""));
            binding.st.trianglePaint.setColor(color1);
            binding.st.postInvalidate();
        }

        // The null check comes before unboxing, so a null VIP value falls into the non-VIP branch
        // instead of throwing.
        if ((_data.get(position).getVip() != null) && _data.get(position).getVip())
        {
            binding.vipCard.setCardBackgroundColor(0xFFF44336);
            binding.vip.setText(MusicKeys.lookup("", ""));
        }
        else
        {
            binding.vipCard.setCardBackgroundColor(0xFF4CAF50);
            binding.vip.setText(MusicKeys.lookup("", ""));
        }

        Glide.with(context).
                load(_data.get(position).getIcon()).
                dontAnimate().
                priority(Priority.IMMEDIATE).
                apply(TransformOptions.bitmapTransform(new CornerTransform(300, true))).
                into(binding.imageview1);

        // Each bind creates a new listener tied to this position.
        binding.materialbutton1.setOnClickListener(new AdapterClickListener(this, _data, position, 0));
    }

    /**
     * The Context comes from the clicked view, so this static method needs no adapter field to
     * start activities.
     */
    public static void onItemClick(AppListAdapter2 adapter, ArrayList<AppListBean> _data, int position, View _v) {
                Context context = _v.getContext();
                // Example: url null opens the details page and returns. A non-blank url with
                // browserType null enters this block, skips the details page and falls through to
                // the intent below.
                if (_data.get(position).getBrowserType() == null || _data.get(position).getUrl() == null)
                {
                    String url = _data.get(position).getUrl();

                    // no link: open the details page
                    if (url == null || url.isBlank())
                    {
                        Intent intent = new Intent(context, AppDetailsActivity2.class);
                        intent.putExtra(MusicKeys.lookup("", ""), String.valueOf(_data.get(position).getId()));
                        intent.putExtra(MusicKeys.lookup("", ""), String.valueOf(_data.get(position).getSortId()));
                        context.startActivity(intent);
                        return;
                    }
                }
                // Boolean.FALSE.equals is null-safe. Only an explicit false opens the in-app
                // browser; true or null fire the intent with a looked-up action and the parsed
                // URL.
                if (Boolean.FALSE.equals(_data.get(position).getBrowserType()))
                {
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra(MusicKeys.lookup("", ""), _data.get(position).getUrl());
                    context.startActivity(intent);
                }
                else
                {
                    context.startActivity(new Intent(MusicKeys.lookup("", ""), Uri.parse(_data.get(position).getUrl())));
                }
    }
}
