/*
 * Takes a text entry, appends it to a request URL, fetches the response asynchronously and shows
 * two string lists from it, one entry per line, with a button to copy what is shown. initActivity
 * wires the toolbar, the floating button and the copy button. queryBinding sends the request, and
 * its callback writes into binding.textview, which copyResult later reads. The static onBackClick
 * and onQueryClick forward to the instance methods for callers that hold the activity.
 */
package com.quavarex.appstore.activity.tools;

import keys.MusicKeys;
import strings.TextResources;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityQqBindingBinding;

import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import request.PayRequest;
import json.JsonUtils;
import app.dialog.DialogUtils;

public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {

    private void queryBinding() {
        // TextUtils.isEmpty covers both null and empty text, so a blank entry only shows a toast
        // and sends nothing.
        if (!TextUtils.isEmpty(binding.textInputEditText1.getText())) {
            // The request is built and sent only when isNetworkConnected returns false; otherwise
            // the method returns with no dialog and no message.
            if (!DialogUtils.isNetworkConnected()) {
                DialogUtils.showLoadingDialog(context);
                PayRequest request = new PayRequest();
                // The entered text is concatenated onto the base URL as typed, with no encoding.
                request.url = TextResources.text("", "") + binding.textInputEditText1.getText();
                request.addHeader(TextResources.text("", ""), WebSettings.getDefaultUserAgent(this));
                request.addHeader(TextResources.text("", ""), TextResources.text("", ""));
                request.execute().enqueue(new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, Object response) {
                        String result = (String) response;
                        // The dialog is dismissed before parsing starts, so it closes even when
                        // parsing below throws.
                        DialogUtils.loadingDialog.dismiss();
                        try {
                            // Parsing runs in stages: the top-level map first, then one of its
                            // values is turned back into JSON and parsed again as a map, and two
                            // values of that inner map become the string lists.
                            HashMap<String, Object> map = new JsonUtils().fromJson(result, new ObjectMapTypeRefA().type);
                            HashMap<String, Object> map1 = new JsonUtils().fromJson((new JsonUtils().toJson(map.get(MusicKeys.text("", "")))), new ObjectMapTypeRefB().type);
                            // Any exception thrown while parsing or iterating is caught below, and
                            // the text view keeps its previous content.
                            ArrayList<String> list = new JsonUtils().fromJson((new JsonUtils().toJson(map1.get(MusicKeys.text("", "")))), new StringArrayListTypeToken().type);
                            ArrayList<String> list1 = new JsonUtils().fromJson((new JsonUtils().toJson(map1.get(MusicKeys.text("", "")))), new StringArrayListTypeTokenAlt().type);
                            StringBuilder stringBuilder = new StringBuilder();
                            // Each item is followed by a newline, so items a and b in list and c
                            // in list1 give "a\nb\nc\n".
                            for (String item : list) {
                                stringBuilder.append(item).append("\n");
                            }

                            for (String item : list1) {
                                stringBuilder.append(item).append("\n");
                            }
                            binding.textview.setText(stringBuilder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        // The failure path only logs and closes the dialog, so the text view keeps
                        // what it showed before.
                        DialogUtils.loadingDialog.dismiss();
                    }
                });
            }

        } else {
            Toast.makeText(this.context, TextResources.text("", ""), Toast.LENGTH_SHORT).show();
        }
    }

    private void copyResult() {
        // Copies whatever the text view currently shows, which is empty text if no query has
        // succeeded yet.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(TextResources.text("", ""));
        ClipData clipData = ClipData.newPlainText(TextResources.text("", ""), binding.textview.getText().toString());
        DialogUtils.setPrimaryClip(clipboardManager, clipData);
        Toast.makeText(this.context, TextResources.text("", ""), Toast.LENGTH_SHORT).show();
    }

    public static void onBackClick(QqBindingActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onQueryClick(QqBindingActivity activity, View view) {
        activity.queryBinding();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentBar();
        barConfig.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        barConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(TextResources.text("", ""));
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        binding.fab.setOnClickListener(view -> queryBinding());
        binding.copy.setOnClickListener(view -> copyResult());
    }
}
