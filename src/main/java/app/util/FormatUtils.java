/*
 * Static helpers: a date formatter fixed to the US locale, and a check for null or empty strings.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FormatUtils {
    private FormatUtils() {
    }

    public static DateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * True at the first null or empty value, so ("a", "") gives true; no arguments give false.
     */
    public static boolean isAnyEmpty(String... values) {
        for (String v : values) {
            if (v == null || v.isEmpty()) return true;
        }
        return false;
    }
}
