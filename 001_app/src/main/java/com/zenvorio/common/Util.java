package com.zenvorio.common;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.evveza.adreader.activity.EvveZaApplication;

import java.util.Locale;

public class Util {

    public static Context getContext() {
        return EvveZaApplication.getInstance();
    }

    public static Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }

    private static float density() {
        Context context = getContext();
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().density;
    }

    public static class Screen {

        public static int dp2px(float dp) {
            return (int) (dp * density() + 0.5f);
        }
    }

    public static class Display {

        public static int dpToPx(float dp) {
            return (int) (dp * density() + 0.5f);
        }
    }

    /**
     * Brightness: the system screen brightness 0..255, or -1 when it cannot be read.
     */
    public static class Brightness {

        public static int getSystemBrightness(Context context) {
            try {
                return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                return -1;
            }
        }
    }

    /**
     * Time: seconds as "mm:ss", or "h:mm:ss" from an hour on.
     */
    public static class Time {

        public static String formatDuration(long seconds) {
            if (seconds < 0) {
                seconds = 0;
            }
            long hours = seconds / 3600;
            long minutes = seconds % 3600 / 60;
            long rest = seconds % 60;
            if (hours > 0) {
                return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, rest);
            }
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, rest);
        }
    }
}
