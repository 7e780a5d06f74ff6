package android.support.v4.media;

import android.widget.TextView;

import app.dialog.DialogUtils;
import keys.MusicKeys;

/** Marks a popup option as the chosen one: its text in the hidden "chosen" colour. */
public final class OptionColors {

    private OptionColors() {
    }

    public static void markChosen(String value, String key, TextView textView) {
        textView.setTextColor(DialogUtils.parseColor(MusicKeys.decode(value, key)));
    }
}
