/*
 * Sends the start-up data request and starts a one-second timer together, so the countdown runs
 * while the answer is awaited. The public statics hold the parsed start-up data for other classes.
 * The static accessors let the callback and timer-task classes read and change the private
 * counters and timers.
 */
package com.quavarex.appstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityFirstBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import request.PayRequest;

/**
 * The splash: counts down on its skip button while it loads the start-up data from the app's
 * server into the statics that every screen reads, then opens the main screen; when the data
 * can't be had, the countdown ends on an error.
 */
public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

    /**
     * Starts empty rather than null, so code that reads it before the answer arrives gets no
     * NullPointerException. StartupConfigCallback replaces each of these five maps and lists
     * wholesale.
     */
    public static HashMap<String, Object> appInfo = new HashMap<>();

    public static HashMap<String, Object> data = new HashMap<>();

    public static HashMap<String, Object> four_config = new HashMap<>();

    public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();

    /**
     * Seconds shown on the skip button; each SplashCountdownTask tick subtracts one.
     */
    private int counter = 5;

    private Timer timer;

    private int countdown;

    private Timer countdownTimer;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.materialbutton1.setText(String.valueOf(counter));
        PayRequest request = new PayRequest();
        request.url = Application.server + "/config";
        request.execute().enqueue(new StartupConfigCallback(this));
        timer = new Timer();
        // The first tick comes after one second and then one per second, so the counter drops from
        // 5 to 4 one second in.
        timer.schedule(new SplashCountdownTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks, so no task touches this activity after it is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    public static int getCounter(FirstActivity activity) {
        return activity.counter;
    }

    public static void setCounter(FirstActivity activity, int counter) {
        activity.counter = counter;
    }

    public static Timer getTimer(FirstActivity activity) {
        return activity.timer;
    }

    public static int getCountdown(FirstActivity activity) {
        return activity.countdown;
    }

    public static void setCountdown(FirstActivity activity, int countdown) {
        activity.countdown = countdown;
    }

    public static Timer getCountdownTimer(FirstActivity activity) {
        return activity.countdownTimer;
    }

    public static void onViewClicked(FirstActivity activity, View view) {
        // The timer is cancelled first, so no further tick runs once the main screen opens.
        activity.timer.cancel();
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
