package app.dialog;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The list rows' "new" corner label: shown for an app dated today. */
public final class DateUtil {

    private DateUtil() {
    }

    public static int getDayCode(String time) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return time != null && time.startsWith(today) ? View.VISIBLE : View.GONE;
    }
}
