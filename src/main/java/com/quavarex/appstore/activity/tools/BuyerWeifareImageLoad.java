package com.quavarex.appstore.activity.tools;

/** The buyer-show screen as the picture's target reaches it. */
public final class BuyerWeifareImageLoad {

    public final BuyerWeifareActivity activity;

    public BuyerWeifareImageLoad(BuyerWeifareActivity activity) {
        this.activity = activity;
    }
}
