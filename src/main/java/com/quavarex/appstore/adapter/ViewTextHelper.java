/*
 * Static helpers: a map-to-text-view setter, a launcher that finds one of the app's own activities
 * by simple name and sends it an item's fields, and two code mappers.
 */
package com.quavarex.appstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;

public final class ViewTextHelper {
    /**
     * Codes 1 to 3 get a name, and any other code yields the four-letter string "null", not a null
     * reference.
     */
    public static String describeCommand(int command) {
        if (command == 1) return "INITIALIZE";
        if (command == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (command == 3) return "DECODE_DATA";
        return "null";
    }

    public static void setTextFromMap(String value1,String value2,HashMap map, AppCompatTextView tv){
        tv.setText(String.valueOf(map.get(MusicKeys.decode(value1,value2))));
    }

    /** Opens the app's activity of that simple name with the item's two fields, each under its own key. */
    public static void startActivityWithItem(String key1, String key2, ArrayList<HashMap<String, Object>> list, int position, String activity, Context context) {
        Intent intent = new Intent();
        try {
            // A declared activity matches when its name ends in a dot plus the simple name, so
            // "MusicActivity" matches "com.quavarex.appstore.music.activity.MusicActivity". There
            // is no break, so the last match wins.
            for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + activity)) {
                    intent.setClassName(context, info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, nothing is started.
            return;
        }
        intent.putExtra(key1, String.valueOf(list.get(position).get(key1)));
        intent.putExtra(key2, String.valueOf(list.get(position).get(key2)));
        context.startActivity(intent);
    }

    public static int normalizeCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            // Any code other than 1 or 2 throws NullPointerException, since throw null throws
            // that.
            default: throw null;
        }
    }
}
