/*
 * Fills each home banner page from a BannerData. The image path is loaded with Glide into the
 * page's image, with corners rounded by a CornerTransform of 30, and the title is set as text.
 * Every page uses the same layout.
 */
package com.quavarex.appstore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavarex.appstore.bean.BannerData;
import com.quavarex.ddfxk1.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import options.TransformOptions;
import transform.CornerTransform;

/** The home banner's pages: the picture with its title. */
public class BannerAdapter extends BaseBannerAdapter<BannerData> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerData> holder, BannerData data, int position, int pageSize) {
        ImageView image = holder.findViewById(R.id.banner_image);
        // into(image) replaces any earlier load on the same view, so a reused page shows only its
        // current picture.
        Glide.with(image).load(data.getImagePath()).apply(TransformOptions.of(new CornerTransform(30, true))).into(image);
        TextView title = holder.findViewById(R.id.banner_title);
        // A null title shows an empty text, as TextView treats null.
        title.setText(data.getTitle());
    }
}
