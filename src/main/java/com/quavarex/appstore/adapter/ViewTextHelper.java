package com.quavarex.appstore.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import keys.MusicKeys;

public final class ViewTextHelper {
    public static String describeCommand(int command) {
        if (command == 1) return "INITIALIZE";
        if (command == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (command == 3) return "DECODE_DATA";
        return "null";
    }

    public static void setTextFromMap(String value1,String value2,HashMap map, AppCompatTextView tv){
        tv.setText(String.valueOf(map.get(MusicKeys.decode(value1,value2))));
    }

    public static int normalizeCode(int d) {
        switch (d) {
            case 1: return 1;
            case 2: return 2;
            default: throw null;
        }
    }
}
