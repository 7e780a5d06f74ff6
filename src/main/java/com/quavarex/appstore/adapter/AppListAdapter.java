/*
 * Binds each map-based list entry into an app list row: title, size, time and icon are read from
 * the entry map, some are adjusted with looked-up marker strings, and the results drive the name
 * and size text, a corner label, a VIP card and a rounded icon. The base URL and VIP flag given to
 * the constructor apply to every row. The row button's click handler builds a domain from the base
 * URL and then, depending on fields in the entry, opens the in-app browser, fires an intent with a
 * looked-up action, or opens the details screen. The domain field is shared by all rows and
 * rewritten on each click before it is read.
 */
package com.quavarex.appstore.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.activity.AppDetailsActivity;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DateUtil;
import app.dialog.DialogUtils;
import app.dialog.PatternExtractor;
import util.TextUtil;

import transform.CornerTransform;

import keys.MusicKeys;

import options.TransformOptions;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * baseUrl is set once in the constructor; domain is written only inside the click handler, so
     * it holds whatever the latest click computed.
     */
    String baseUrl, domain;
    /**
     * Boxed Boolean that is unboxed by if (isVip) in onBindView, so passing null here makes
     * binding throw a NullPointerException.
     */
    Boolean isVip;

    /**
     * 构造
     */
    public AppListAdapter(String baseUrl, ArrayList<HashMap<String, Object>> _arr, Boolean isVip) {
        // The list is handed to the base adapter and comes back to onBindView as _data.
        super(_arr);
        this.baseUrl = baseUrl;
        this.isVip = isVip;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {

        // A single view type, so every row uses the same layout.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Matches the single view type: every row is bound through ItemAppListBinding.
        return ItemAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, final HashMap<String, Object> item
            , final int position, int viewType, final ArrayList<HashMap<String, Object>> _data) {
        // The cast holds because onCreateView returns ItemAppListBinding for every view type.
        final ItemAppListBinding binding = (ItemAppListBinding) viewBinding;

        // The title is read from the entry at this position. If it contains either of two marker
        // strings, it is re-read and a replacement is applied, and only the first matching branch
        // runs.
        String title = androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position));
        if (title.contains(MusicKeys.lookup("", "")))
        {
            title = TextUtil.replace(androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position)), "", MusicKeys.lookup("", ""));
        }
        else if (title.contains(MusicKeys.lookup("", "")))
        {
            title = TextUtil.replace(androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position)), "", MusicKeys.lookup("", ""));
        }
        String size = androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position));
        String time = androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position));

        binding.name.setText(title);
        // The size text is set only when it differs from a looked-up value; otherwise this call
        // leaves the size view as it is.
        if (!size.equals(MusicKeys.lookup("", "")))
        {
            binding.size.setText(size);
        }

        binding.content.setText(time);
        // If the time text contains either marker, the label is forced visible with fixed text.
        // Otherwise the int from DateUtil.getDayCode(time) is used directly as the View visibility
        // value.
        if (time.contains(MusicKeys.lookup("", "")) || time.contains(MusicKeys.lookup("", "")))
        {
            binding.st.setVisibility(View.VISIBLE);
            // corner label text
            binding.st.labelText = MusicKeys.lookup("", "");
            binding.st.postInvalidate();
        }
        else
        {
            binding.st.setVisibility(DateUtil.getDayCode(time));
        }
        // corner label background colour
        int color = binding.st.labelColor = DialogUtils.parseColor(MusicKeys.lookup("", ""));
        // The same colour goes into labelColor and the triangle paint so the drawn corner matches;
        // postInvalidate schedules the redraw.
        binding.st.trianglePaint.setColor(color);
        binding.st.postInvalidate();

        // A second override applies when one field differs from a looked-up value. Another field
        // is then passed through String.valueOf and Boolean.parseBoolean, so a missing value
        // becomes "null" and reads as false. When it reads true, size is hidden and the label gets
        // new text and colour, replacing what was set above.
        if (!androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position)).equals(MusicKeys.lookup("", "")))
        {
            if (Boolean.parseBoolean(String.valueOf(_data.get(position).get(MusicKeys.lookup("", ""))))) {
                binding.size.setVisibility(View.GONE);
                binding.st.setVisibility(View.VISIBLE);
                binding.st.labelText = MusicKeys.lookup("", "");
                binding.st.postInvalidate();
                int color1 = binding.st.labelColor = DialogUtils.parseColor(MusicKeys.lookup("", ""));
                binding.st.trianglePaint.setColor(color1);
                binding.st.postInvalidate();
            }
        }

        // The card is shown in both branches; only the ARGB colour (red 0xFFF44336 or green
        // 0xFF4CAF50) and the looked-up text differ.
        if (isVip)
        {
            binding.vipCard.setVisibility(View.VISIBLE);
            binding.vipCard.setCardBackgroundColor(0xFFF44336);
            binding.vip.setText(MusicKeys.lookup("", ""));
        }
        else
        {
            binding.vipCard.setVisibility(View.VISIBLE);
            binding.vipCard.setCardBackgroundColor(0xFF4CAF50);
            binding.vip.setText(MusicKeys.lookup("", ""));
        }

        // A looked-up prefix is prepended only when the icon lacks a marker, differs from a
        // looked-up value and is non-empty; otherwise the raw field is re-read unchanged.
        String icon = androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position));
        if(!icon.contains(MusicKeys.lookup("", "")) && !MusicKeys.lookup("", "").equals(icon) && !icon.isEmpty())
        {
            icon = MusicKeys.lookup("", "").concat(icon);
        }
        else
        {
            icon = androidx.constraintlayout.core.MapReader.readText("", "", _data.get(position));
        }

        // Loads with no animation and immediate priority, and rounds corners through
        // CornerTransform(300, true) before showing the icon.
        Glide.with(context).
                load(icon).
                dontAnimate().
                priority(Priority.IMMEDIATE).
                apply(TransformOptions.bitmapTransform(new CornerTransform(300, true))).
                into(binding.imageview1);

        // The listener captures position and _data as they were at bind time.
        binding.materialbutton1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View _view) {
                // The domain prefix depends on whether baseUrl contains a marker; the rest is the
                // first match PatternExtractor finds in baseUrl.
                if(baseUrl.contains(MusicKeys.lookup("", "")))
                {
                    domain = MusicKeys.lookup("", "") + PatternExtractor.extractFirstMatch(baseUrl);
                }
                else
                {
                    domain = MusicKeys.lookup("", "") + PatternExtractor.extractFirstMatch(baseUrl);
                }
                // When a given field is null, another field read as a boolean picks the target:
                // anything but "true" opens BrowserActivity with a URL extra, and "true" fires an
                // intent with a looked-up action and a parsed Uri.
                if (_data.get(position).get(MusicKeys.lookup("", "")) == null)
                {
                    if (!Boolean.parseBoolean(String.valueOf(_data.get(position).get(MusicKeys.lookup("", ""))))) {
                        Intent intent = new Intent(context, BrowserActivity.class);
                        intent.putExtra(MusicKeys.lookup("", ""), String.valueOf(_data.get(position).get(MusicKeys.lookup("", ""))));
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(MusicKeys.lookup("", ""), Uri.parse(String.valueOf(item.get(MusicKeys.lookup("", ""))))));
                    }
                }
                else
                {
                    // Otherwise the details screen gets the VIP flag, base URL, time, size, and a
                    // link joined from domain, a separator and an entry field.
                    Intent intent = new Intent(context, AppDetailsActivity.class);
                    intent.putExtra(MusicKeys.lookup("", ""), isVip);
                    intent.putExtra(MusicKeys.lookup("", ""), baseUrl);
                    intent.putExtra(MusicKeys.lookup("", ""), time);
                    intent.putExtra(MusicKeys.lookup("", ""), size);
                    intent.putExtra(MusicKeys.lookup("", ""), domain + MusicKeys.lookup("", "") + _data.get(position).get(MusicKeys.lookup("", "")));
                    context.startActivity(intent);
                }
            }
        });
    }
}
