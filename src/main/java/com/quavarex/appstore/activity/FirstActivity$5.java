package com.quavarex.appstore.activity;

import java.util.TimerTask;

/** The splash countdown's tick: one second less, then the label and the end on the main thread. */
public final class FirstActivity$5 extends TimerTask {

    public final FirstActivity this$0;

    public FirstActivity$5(FirstActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        FirstActivity.setCounter(this$0, FirstActivity.getCounter(this$0) - 1);
        this$0.runOnUiThread(new androidx.profileinstaller.UiTaskRunnable(5, this));
    }
}
