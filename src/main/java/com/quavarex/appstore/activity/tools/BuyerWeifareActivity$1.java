package com.quavarex.appstore.activity.tools;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;

/** The picture API's answer: loads the picture its {@code imgurl} names into the screen. */
public final class BuyerWeifareActivity$1 extends HttpCallback {

    public final BuyerWeifareActivity this$0;

    public BuyerWeifareActivity$1(BuyerWeifareActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        DialogUtils.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(int code,
                                Object result) {

        String response = (String) result;

        try {

            DialogUtils.loadingDialog.dismiss();
            String url = (String) ((HashMap) new JsonUtils()
                    .fromJson(response, new StringMapTypeToken().type)).get("imgurl");

            RequestBuilder<Bitmap> builder = Glide.with(this$0
                    .context).asBitmap().load(url);

            builder.into(new BuyerWeifareImageTarget(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
