package com.quavarex.appstore.activity;

import java.util.TimerTask;

/** The splash countdown's tick: one second less, then the label and the end on the main thread. */
public final class SplashCountdownTask extends TimerTask {

    public final FirstActivity activity;

    public SplashCountdownTask(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FirstActivity.setCounter(activity, FirstActivity.getCounter(activity) - 1);
        activity.runOnUiThread(new androidx.profileinstaller.UiTaskRunnable(5, this));
    }
}
