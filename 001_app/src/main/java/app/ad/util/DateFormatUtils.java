package app.ad.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings for daily records and clock-time windows given as "HH:mm" or "HH:mm:ss".
 */
public class DateFormatUtils {
    public static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String today() {
        return formatDate(System.currentTimeMillis(), DAY_PATTERN);
    }

    public static String getToday() {
        return today();
    }

    /**
     * A window whose start is later than its end runs over midnight.
     */
    public static boolean isInTimeRange(String startTime, String endTime) {
        if (startTime == null || endTime == null) {
            return false;
        }
        String start = normalize(startTime.trim(), ":00");
        String end = normalize(endTime.trim(), ":59");
        String now = formatDate(System.currentTimeMillis(), "HH:mm:ss");
        if (start.compareTo(end) <= 0) {
            return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
        }
        return now.compareTo(start) >= 0 || now.compareTo(end) <= 0;
    }

    private static String normalize(String time, String seconds) {
        if (time.length() == 4 || time.length() == 7) {
            time = "0" + time;
        }
        if (time.length() == 5) {
            time = time + seconds;
        }
        return time;
    }
}
