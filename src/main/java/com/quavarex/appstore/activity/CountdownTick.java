package com.quavarex.appstore.activity;

/** The other countdown's tick, as {@code androidx.activity.SwitchTaskRunnable} case 9 reads it. */
public final class CountdownTick {

    public final FirstActivity activity;

    public CountdownTick(FirstActivity activity) {
        this.activity = activity;
    }
}
