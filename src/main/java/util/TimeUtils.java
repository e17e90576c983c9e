package util;

import app.util.FormatUtils;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/** Event times: dates "dd/MM/yyyy", times "HH:mm:ss", in the device's time zone. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Epoch ms of date and time, or -1 when they cannot be parsed. */
    public static long startMillis(String date, String time) {
        try {
            return FormatUtils.createDateFormat("dd/MM/yyyy|HH:mm:ss").parse(date + "|" + time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    public static boolean hasEnded(String endDate, String endTime) {
        long end = startMillis(endDate, endTime);
        return end != -1 && end <= System.currentTimeMillis();
    }

    public static boolean isOngoing(String date, String time) {
        long start = startMillis(date, time);
        return start != -1 && start <= System.currentTimeMillis();
    }

    public static boolean isToday(String date) {
        return FormatUtils.createDateFormat("dd/MM/yyyy").format(new Date()).equals(date);
    }

    /** Milliseconds from now until today's time of day "HH:mm:ss" (0 when past). */
    public static long delayUntil(String time) {
        Calendar now = Calendar.getInstance();
        String today = FormatUtils.createDateFormat("dd/MM/yyyy").format(now.getTime());
        return Math.max(0, startMillis(today, time) - now.getTimeInMillis());
    }

    /** "dd/MM/yyyy|HH:mm:ss" rewritten in the device's zone and format; the '|' stays. */
    public static String toLocalDateTime(String dateTime) {
        DateFormat format = FormatUtils.createDateFormat("dd/MM/yyyy|HH:mm:ss");
        try {
            return format.format(format.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /** "HH:mm:ss" as "hh:mm a", e.g. "18:30:00" becomes "06:30 PM". */
    public static String formatTime(String time) {
        try {
            return FormatUtils.createDateFormat("hh:mm a").format(FormatUtils.createDateFormat("HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
