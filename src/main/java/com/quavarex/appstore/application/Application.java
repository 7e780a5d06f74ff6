package com.quavarex.appstore.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app: opens its preferences (one SharedPreferences, read under both names) and reads the
 * address of its server, which the system property {@code appstore.server} can point elsewhere.
 */
public class Application extends android.app.Application {

    public static SharedPreferences preferences;

    public static SharedPreferences sharedPreferences;

    public static String server;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences = preferences;
        server = System.getProperty("appstore.server", "http://203.0.113.10:9091");
    }
}
