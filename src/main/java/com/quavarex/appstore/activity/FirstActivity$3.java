package com.quavarex.appstore.activity;

/** The other countdown's tick, as {@code androidx.activity.SwitchTaskRunnable} case 9 reads it. */
public final class FirstActivity$3 {

    public final FirstActivity this$0;

    public FirstActivity$3(FirstActivity activity) {
        this.this$0 = activity;
    }
}
