/*
 * Hosts a lyrics view. onInitView stores the LrcView from the view binding, and loadLrc passes
 * lyric text straight to that view.
 */
package com.quavarex.appstore.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    public LrcView lrcView;


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding viewBinding, FragmentActivity activity) {
        // 将获取的LrcView对象赋值给当前fragment的lrcView成员变量
        this.lrcView = viewBinding.lrcview;
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Must be called only after onInitView has run, because lrcView stays null until then.
     */
    public void loadLrc(String lrc) {
        this.lrcView.loadLrc(lrc);
    }

}
