/*
 * Builds a tabbed playlist browser: it fetches a JSON tag catalogue, makes one PlayListFragment
 * per tag of the catalogue's second group, and shows them in a ViewPager that changes page only
 * when a row of the side tag list is clicked. The request starts from lazyLoad under a loading
 * dialog. fragments and tagNames are filled in the same loop, so index i in both lists, in the
 * pager and in the tag adapter names the same tag.
 */
package com.quavarex.appstore.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.adapter.LanzouPagerAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentPlaylistAllBinding;
import com.quavarex.appstore.movie.adapter.MovieButtonAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonException;
import json.JsonUtils;
import request.PayRequest;
import keys.MusicKeys;
import app.dialog.DialogUtils;
import callback.HttpCallback;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {

    /**
     * Pager pages in tag order, handed as this list to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Display names, kept parallel to fragments, one per tag.
     */
    private ArrayList<String> tagNames = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity requireActivity) {

    }

    @Override
    public void lazyLoad() {
        // onInitView is empty, so the whole screen is built when this request returns.
        getRcmTagList();
    }

    public void getRcmTagList() {
        DialogUtils.showLoadingDialog(context);
        final PayRequest request = new PayRequest();
        // The URL and header name come from MusicKeys; the header value is this device's default
        // WebView user-agent string.
        request.url = MusicKeys.getKey("", "");
        request.addHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(requireContext()));
        request.newCall().enqueue(new HttpCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(int code, Object obj) {
                String json = (String) obj;
                // Dismissed before any parsing, and also in onFailure, so a parse error cannot
                // leave the dialog showing.
                DialogUtils.loadingDialog.dismiss();
                try {
                    // The response is unwrapped in steps, top object to group list to the tags of
                    // the second group, each step re-serialising the value with toJson and parsing
                    // it again with a type token.
                    HashMap<String, Object> data = new JsonUtils().fromJson(json, new HashMapFirstTypeToken().type);
                    ArrayList<HashMap<String, Object>> groups = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ListMapGroupTypeToken().type);
                    // Requires at least two groups; get(1) on a shorter list throws
                    // IndexOutOfBoundsException, which the catch below does not list.
                    ArrayList<HashMap<String, Object>> tags = new JsonUtils().fromJson(new JsonUtils().toJson(groups.get(1).get(MusicKeys.getKey("", ""))),
                            new ListMapAdapterTypeToken().type);
                    for (int i = 0; i < tags.size(); i++) {
                        Bundle args = new Bundle();
                        // String.valueOf turns an absent value into the text "null" instead of
                        // throwing, so each tag still yields a page and a name.
                        args.putString(MusicKeys.getKey("", ""), String.valueOf(tags.get(i).get(MusicKeys.getKey("", ""))));
                        PlayListFragment playlistFragment = new PlayListFragment();
                        playlistFragment.setArguments(args);
                        fragments.add(playlistFragment);
                        tagNames.add(String.valueOf(tags.get(i).get(MusicKeys.getKey("", ""))));
                    }
                    LanzouPagerAdapter adapter = new LanzouPagerAdapter(requireActivity(), fragments);
                    binding.viewPager.setOffscreenPageLimit(3); // 设置ViewPager在屏幕外保留3个页面
                    binding.viewPager.setAdapter(adapter);
                    // With swiping off, pages change only through the tag click listener below.
                    binding.viewPager.setUserInputEnabled(false); // 禁用手动滑动
                    MovieButtonAdapter tagAdapter = new MovieButtonAdapter(tags);
                    // Clicking row i selects it, jumps the pager to page i without animation and
                    // rebinds every row so the selection is redrawn.
                    tagAdapter.setOnItemClickListener((view, i, item) -> {
                        tagAdapter.setSelection(i);
                        binding.viewPager.setCurrentItem(i, false);
                        tagAdapter.notifyDataSetChanged();
                    });
                    // Matches the pager, which starts on page 0.
                    tagAdapter.setSelection(0);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    TransitionManager.beginDelayedTransition(binding.flRv, new AutoTransition());
                    binding.flRv.setLayoutManager(layoutManager);
                    binding.flRv.setAdapter(tagAdapter);
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // No retry or message is shown; the screen stays empty.
                DialogUtils.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Returns the field itself, so callers read and can change the live list; getFragments works
     * the same way.
     */
    public static ArrayList getTagNames(PlayListAllFragment fragment) {
        return fragment.tagNames;
    }

    public static ArrayList getFragments(PlayListAllFragment fragment) {
        return fragment.fragments;
    }

}
