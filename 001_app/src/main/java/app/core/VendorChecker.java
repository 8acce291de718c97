package app.core;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.module.reader.manager.BookShelfManager;

public class VendorChecker {

    private static final long BLOCK_INTERVAL = 800L;
    private static long lastPassTime;

    /**
     * True for a call that follows the last passed one within BLOCK_INTERVAL, so a repeated tap
     * opens nothing twice.
     */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (lastPassTime != 0 && now - lastPassTime < BLOCK_INTERVAL) {
            return true;
        }
        lastPassTime = now;
        return false;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }

    /**
     * The shelf's book ids joined with commas, the books a recommendation leaves out.
     */
    public static String getBookIds() {
        return BookShelfManager.getInstance().getShelfBookIds();
    }

    public static class Vendor {

        private static String maker() {
            return (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        }

        public static boolean isXiaomi() {
            String maker = maker();
            return maker.contains("xiaomi") || maker.contains("redmi");
        }

        public static boolean isHuawei() {
            return maker().contains("huawei");
        }

        public static boolean isOppo() {
            String maker = maker();
            return maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
        }

        public static boolean isOtherVendor() {
            return !isXiaomi() && !isHuawei() && !isOppo();
        }
    }

    /**
     * Times are strings that start with a "yyyy-MM-dd" date; countdowns are milliseconds.
     */
    public static class CountdownFormatter {

        private static Calendar day(String time) {
            if (time == null || time.length() < 10) {
                return null;
            }
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time.substring(0, 10));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                return null;
            }
        }

        private static Calendar today() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar;
        }

        public static boolean isToday(String time) {
            Calendar day = day(time);
            return day != null && day.getTimeInMillis() == today().getTimeInMillis();
        }

        /**
         * Whole days from the given date to today: 0 on that day, negative for a later date and -1
         * for a time that does not parse.
         */
        public static int getDaysFrom(String time) {
            Calendar day = day(time);
            if (day == null) {
                return -1;
            }
            long diff = today().getTimeInMillis() - day.getTimeInMillis();
            return (int) Math.round(diff / (24d * 60 * 60 * 1000));
        }

        /**
         * "HH:mm:ss" for an hour or more, otherwise "mm:ss"; a negative time shows as zero.
         */
        public static String format(long millis) {
            long seconds = Math.max(0, millis) / 1000;
            long hours = seconds / 3600;
            long minutes = seconds % 3600 / 60;
            long secs = seconds % 60;
            if (hours > 0) {
                return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
            }
            return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
        }
    }
}
