package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the LrcView library (me.wcy:lrcview, served only from JitPack): reads LRC text
 * ("[mm:ss.xx]line", one or more time tags a line) and shows the line for the playing time.
 * With no lyrics it shows its hint.
 */
public class LrcView extends AppCompatTextView {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private final List<Long> times = new ArrayList<>();

    private final List<String> lines = new ArrayList<>();

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the lyrics in time order and shows the first line. */
    public void loadLrc(String lrcText) {
        times.clear();
        lines.clear();
        if (lrcText != null) {
            for (String row : lrcText.split("\\r?\\n")) {
                Matcher matcher = TIME.matcher(row);
                List<Long> rowTimes = new ArrayList<>();
                int end = 0;
                while (matcher.find() && matcher.start() == end) {
                    String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
                    long millis = Long.parseLong(fraction) * (fraction.length() == 1 ? 100 : fraction.length() == 2 ? 10 : 1);
                    rowTimes.add(Long.parseLong(matcher.group(1)) * 60000 + Long.parseLong(matcher.group(2)) * 1000 + millis);
                    end = matcher.end();
                }
                for (Long time : rowTimes) {
                    int i = 0;
                    while (i < times.size() && times.get(i) <= time) {
                        i++;
                    }
                    times.add(i, time);
                    lines.add(i, row.substring(end).trim());
                }
            }
        }
        updateTime(0);
    }

    /** Shows the last line whose time has come at {@code time} ms (the first line before that). */
    public void updateTime(long time) {
        int i = times.size() - 1;
        while (i >= 0 && times.get(i) > time) {
            i--;
        }
        setText(lines.isEmpty() ? "" : lines.get(Math.max(i, 0)));
    }
}
