package format;

import java.util.Locale;

/** Play counts as shown on the playlist covers: 9999, 1万 / 1.2万, 3亿 / 3.4亿. */
public final class CountFormatter {

    public static String format(int count, boolean decimal) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        boolean yi = count >= 100000000;
        double value = count / (yi ? 1e8 : 1e4);
        return (decimal ? String.format(Locale.ROOT, "%.1f", value) : String.valueOf((long) value)) + (yi ? "亿" : "万");
    }
}
