/*
 * Binds AppListBean items to the item_app layout, showing each bean's name and loading its icon
 * with Glide into a rounded image view. Every position uses view type 0 with ItemAppBinding.
 */
package com.quavarex.appstore.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.bean.AppListBean;
import com.quavarex.appstore.databinding.ItemAppBinding;

import java.util.ArrayList;

import transform.CornerTransform;
import options.TransformOptions;

public class AppAdapter2 extends BaseAdapter<AppListBean>{
    public AppAdapter2(ArrayList<AppListBean> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, AppListBean appListBean) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, AppListBean appListBean, int position, int viewType, ArrayList<AppListBean> list) {
        ItemAppBinding itemAppBinding = (ItemAppBinding) viewBinding;
        itemAppBinding.txt1.setText(list.get(position).getName());
        // Loading into a recycled tp1 replaces any earlier Glide request for that view, and the
        // rounded transform and immediate priority match AppAdapter.
        Glide.with(context).load(list.get(position).getIcon()).dontAnimate().priority(Priority.IMMEDIATE).apply(TransformOptions.ofTransform(new CornerTransform(300, true))).into(itemAppBinding.tp1);

    }
}
