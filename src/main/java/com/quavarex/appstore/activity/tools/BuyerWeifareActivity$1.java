package com.quavarex.appstore.activity.tools;

/** The buyer-show screen as the picture's target reaches it. */
public final class BuyerWeifareActivity$1 {

    public final BuyerWeifareActivity this$0;

    public BuyerWeifareActivity$1(BuyerWeifareActivity activity) {
        this.this$0 = activity;
    }
}
