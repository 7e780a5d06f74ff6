/*
 * Shows one refreshable list of notices for a category id. The id is kept in the arguments so that
 * a fragment rebuilt through the no-argument constructor gets it back in onCreate. lazyLoad starts
 * an automatic refresh, which fires the listener set in onInitView and runs refreshList. On
 * success, the request's callback parses the response, stores the list through setListmap and sets
 * a new InformListAdapter. Its item clicks go through ClickDispatcher to reach openInformDetails,
 * and finishRefresh(true/false) ends the spinner in both outcomes.
 */
package com.quavarex.appstore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavarex.appstore.activity.InformDetailsActivity;
import com.quavarex.appstore.adapter.InformListAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentInformListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonException;
import json.JsonUtils;

import keys.MusicKeys;

import callback.HttpCallback;
import app.dialog.DialogUtils;
import request.PayRequest;
import listener.ClickDispatcher;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class InformListFragment extends BaseFragment<FragmentInformListBinding> {
    /**
     * Set again with the same lookup at the start of each request.
     */
    private String     page = MusicKeys.get("", "");
    /**
     * Null until a constructor or onCreate sets it.
     */
    private Integer   id;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Used when the system rebuilds the fragment. If it is called directly without setArguments,
     * requireArguments in onCreate throws IllegalStateException.
     */
    public InformListFragment() {
    }

    public InformListFragment(Integer id) {
        this.id =id;
        Bundle args = new Bundle();
        // The Integer is unboxed here, so a null id throws NullPointerException.
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page that the system makes again has only its arguments
        id = requireArguments().getInt("id");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentInformListBinding binding, FragmentActivity context) {
        // Both pull-to-refresh and autoRefresh in lazyLoad come through this listener.
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding, refreshLayout));

    }

    private void refreshList(FragmentInformListBinding binding, RefreshLayout refreshlayout) {
        if(! DialogUtils.isNetworkConnected() ) {
            page = MusicKeys.get("", "");

            PayRequest request = new PayRequest();
            // The id is appended to the key's text, so id 7 adds "7" to the end of the URL.
            request.url = MusicKeys.get("", "") + id;
            request.build().enqueue(new HttpCallback() {
                @Override
                public final void onSuccess(int code,Object object) {
                    String result = ((String) object);

                    // The spinner is stopped before parsing, so it also ends when the JSON is bad.
                    binding.srl.finishRefresh(true);
                    try {
                        HashMap< String, Object> resultMap = new JsonUtils().fromJson(result, new HashMapTypeToken().type);

                        // The inner list is taken from the parsed map and round-tripped through
                        // JSON again to give it the list-of-maps type.
                        setListmap(InformListFragment.this, new JsonUtils().fromJson(new JsonUtils().toJson(resultMap.get(MusicKeys.get("", ""))), new ArrayListMapTypeTokenB().type));

                        AutoTransition autoTransition = new AutoTransition();
                        // The transition must start before the adapter changes so that the change
                        // is animated.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), autoTransition);

                        // A new adapter is built on each refresh over the list just stored.
                        InformListAdapter adapter=new InformListAdapter(getListmap(InformListFragment.this));
                        adapter.setOnItemClickListener(new ClickDispatcher(4, InformListFragment.this));
                        binding.rv.setAdapter(adapter);

                    } catch (JsonException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    e.printStackTrace();


                    // false marks the refresh as failed and leaves the current list in place.
                    binding.srl.finishRefresh(false);
                    
                }
            });

        }
 

    }

    public static void openInformDetails(InformListFragment instance, View view, int position, Object data) {
        Intent intent = new Intent(instance.context, InformDetailsActivity.class);
        // data must be a HashMap or the cast throws ClassCastException. A missing key is sent as
        // the text "null".
        intent.putExtra(MusicKeys.get("", ""), String.valueOf(((HashMap) data).get(MusicKeys.get("", ""))));
        instance.startActivity(intent);
    }

    public static void setListmap(InformListFragment instance, ArrayList list) {
        // Replaces the reference and does not copy the list.
        instance.listmap = list;
    }

    public static ArrayList getListmap(InformListFragment instance) {
        return instance.listmap;
    }

    /**
     * SmartRefreshLayout is a RefreshLayout, so this forwards to the private overload.
     */
    public static void refreshList(InformListFragment instance,
                                   FragmentInformListBinding binding,
                                   SmartRefreshLayout refreshlayout) {
        instance.refreshList(binding,refreshlayout);
    }

    @Override
    public void lazyLoad() {
        // This shows the refresh header and fires the refresh listener, so the first load takes
        // the same path as a pull.
        binding.srl.autoRefresh();

    }
}
