package com.quavarex.appstore.activity.tools;

import android.util.Log;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.adapter.IptvAdapter;
import com.quavarex.appstore.databinding.ActivityIptvBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.dialog.DialogUtils;
import app.music.listener.EventForwarder;
import callback.HttpCallback;
import keys.MusicKeys;

/** The playlist's answer: its {@code name,url} lines become the channel grid. */
public final class IptvActivity$1 extends HttpCallback {

    public final IptvActivity owner;

    public IptvActivity$1(IptvActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int i, Object obj) {
        String str = (String) obj;
        DialogUtils.loadingDialog.dismiss();
        try {
            IptvActivity.getMap(owner).clear();
            IptvActivity.getList(owner).clear();
            IptvActivity.getListmap(owner).clear();
            IptvActivity.getArrayList(owner).clear();
            IptvActivity.setList(owner, new ArrayList(Arrays.asList(str.split("\n"))));
            for (int i2 = 0; i2 < IptvActivity.getList(owner).size(); i2++) {
                String str2 = (String) IptvActivity.getList(owner).get(i2);
                String trim = str2.trim();
                if (!trim.isEmpty() && trim.contains(MusicKeys.get("", ""))) {
                    // Split the line at its first comma
                    int indexOf = trim.indexOf(44);
                    if (indexOf <= 0 || indexOf >= trim.length() - 1) {
                        Log.w(MusicKeys.get("", ""), MusicKeys.get("", "") + trim);
                    } else {
                        String trim2 = trim.substring(0, indexOf).trim();
                        String trim3 = trim.substring(indexOf + 1).trim();
                        if (trim3.contains(MusicKeys.get("", ""))) {
                            IptvActivity.setMap(owner, new HashMap());
                            IptvActivity.getMap(owner).put(MusicKeys.get("", ""), trim2);
                            IptvActivity.getMap(owner).put(MusicKeys.get("", ""), trim3);
                            IptvActivity.getListmap(owner).add(IptvActivity.getMap(owner));
                        }
                    }
                }
            }
            IptvActivity.setArrayList(owner, new ArrayList(IptvActivity.getListmap(owner)));
            TransitionManager.beginDelayedTransition(((ActivityIptvBinding) owner.binding).rv, new AutoTransition());
            ((ActivityIptvBinding) owner.binding).rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            IptvActivity.setIptvAdapter(owner, new IptvAdapter(IptvActivity.getListmap(owner)));
            IptvActivity.getIptvAdapter(owner).setOnItemClickListener(new EventForwarder(5, this));
            ((ActivityIptvBinding) owner.binding).rv.setAdapter(IptvActivity.getIptvAdapter(owner));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        DialogUtils.loadingDialog.dismiss();
        exc.printStackTrace();
    }
}
