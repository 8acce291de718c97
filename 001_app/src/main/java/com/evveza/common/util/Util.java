package com.evveza.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evveza.adreader.activity.EvveZaApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util {
    private static final String TAG = "Util";

    public static Application getApp() {
        return EvveZaApplication.getInstance();
    }

    public static class Gson {
        private static final com.google.gson.Gson GSON = new com.google.gson.Gson();

        public static String toJson(Object object) {
            return GSON.toJson(object);
        }

        public static <T> T fromJson(String json, Class<T> clazz) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return GSON.fromJson(json, clazz);
            } catch (Exception e) {
                return null;
            }
        }

        public static <T> T fromJson(String json, Class<T> clazz, T defaultValue) {
            T value = fromJson(json, clazz);
            return value == null ? defaultValue : value;
        }

        public static <T> T fromJson(String json, Type type) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                return GSON.fromJson(json, type);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Turns an already parsed value (a map of a JSON object, or its text) into the given class.
         */
        public static <T> T jsonToObjectByMapStr(Object data, Class<T> clazz) {
            if (data == null) {
                return null;
            }
            String json = data instanceof String ? (String) data : GSON.toJson(data);
            return fromJson(json, clazz);
        }

        public static int getInt(JSONObject object, String key) {
            return object == null ? 0 : object.optInt(key, 0);
        }

        public static String getString(JSONObject object, String key) {
            return object == null ? "" : object.optString(key, "");
        }

        public static boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
            return object == null ? defaultValue : object.optBoolean(key, defaultValue);
        }

        public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
            JSONObject value = object == null ? null : object.optJSONObject(key);
            return value == null ? defaultValue : value;
        }

        public static JSONArray getJSONArray(JSONObject object, String key, JSONArray defaultValue) {
            JSONArray value = object == null ? null : object.optJSONArray(key);
            return value == null ? defaultValue : value;
        }
    }

    public static class Network {

        public enum NetworkType {
            NETWORK_ETHERNET, NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO
        }

        private static NetworkInfo getActiveInfo() {
            Context context = getApp();
            if (context == null) {
                return null;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        }

        public static boolean isConnected() {
            NetworkInfo info = getActiveInfo();
            return info != null && info.isConnected();
        }

        public static boolean isWifiConnected() {
            NetworkInfo info = getActiveInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        public static NetworkType getNetworkType() {
            NetworkInfo info = getActiveInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NETWORK_NO;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NetworkType.NETWORK_ETHERNET;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.NETWORK_WIFI;
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.NETWORK_UNKNOWN;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.NETWORK_2G;
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }

        /**
         * The carrier of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, -1 unknown.
         */
        public static int getOperation(Context context) {
            if (context == null) {
                return -1;
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getSimOperator();
            if (TextUtils.isEmpty(operator)) {
                return -1;
            }
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return 1;
                case "46001":
                case "46006":
                case "46009":
                    return 2;
                case "46003":
                case "46005":
                case "46011":
                    return 3;
                default:
                    return -1;
            }
        }
    }

    public static class Time {
        private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
        private static final long DAY = 24 * 60 * 60 * 1000L;

        public static String millis2String(long millis) {
            return millis2String(millis, DEFAULT_PATTERN);
        }

        public static String millis2String(long millis, String pattern) {
            if (TextUtils.isEmpty(pattern)) {
                pattern = DEFAULT_PATTERN;
            }
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        }

        public static long string2Millis(String time) {
            return string2Millis(time, DEFAULT_PATTERN);
        }

        public static long string2Millis(String time, String pattern) {
            if (TextUtils.isEmpty(time)) {
                return -1;
            }
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            } catch (Exception e) {
                return -1;
            }
        }

        /**
         * Reads a value stored as "yyyy-MM-dd_value": the value when the date is today, else 0.
         */
        public static int getValueOfCurrentDay(String record) {
            if (TextUtils.isEmpty(record)) {
                return 0;
            }
            int index = record.lastIndexOf('_');
            if (index <= 0) {
                return 0;
            }
            String today = millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
            if (!today.equals(record.substring(0, index))) {
                return 0;
            }
            try {
                return Integer.parseInt(record.substring(index + 1).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public static long getDayStartTimeMillis(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTimeInMillis();
        }

        /**
         * Today at the given hour, in milliseconds.
         */
        public static long getCurrentSpecifyTimeMills(int hour) {
            return getDayStartTimeMillis(System.currentTimeMillis()) + hour * 60 * 60 * 1000L;
        }

        /**
         * Minutes left until midnight.
         */
        public static int getLastMinutes() {
            long now = System.currentTimeMillis();
            long end = getDayStartTimeMillis(now) + DAY;
            return (int) ((end - now) / (60 * 1000L));
        }

        /**
         * A length in minutes as text, e.g. 90 gives "1小时30分钟".
         */
        public static String getTimeDesc(int minutes) {
            int hours = minutes / 60;
            int rest = minutes % 60;
            if (hours == 0) {
                return rest + "分钟";
            }
            return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
        }
    }

    public static class Size {

        private static Resources resources() {
            Context context = getApp();
            return context == null ? Resources.getSystem() : context.getResources();
        }

        public static float getDensity() {
            return resources().getDisplayMetrics().density;
        }

        public static int getDPI() {
            return resources().getDisplayMetrics().densityDpi;
        }

        public static int dp2px(float dp) {
            return (int) (dp * getDensity() + 0.5f);
        }

        public static int px2dp(float px) {
            return (int) (px / getDensity() + 0.5f);
        }

        public static int getScreenWidth() {
            return resources().getDisplayMetrics().widthPixels;
        }

        public static int getScreenHeight() {
            return resources().getDisplayMetrics().heightPixels;
        }
    }

    public static class Device {
        private static String bootId;

        public static String getAndroidID() {
            Context context = getApp();
            if (context == null) {
                return "";
            }
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        public static String getBootId() {
            if (bootId == null) {
                try (BufferedReader reader = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
                    String line = reader.readLine();
                    bootId = line == null ? "" : line.trim();
                } catch (Exception e) {
                    bootId = "";
                }
            }
            return bootId;
        }

        public static boolean isTablet() {
            Context context = getApp();
            Configuration configuration = context == null ? Resources.getSystem().getConfiguration()
                    : context.getResources().getConfiguration();
            return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        public static String getVersionName() {
            return Build.VERSION.RELEASE;
        }

        public static String getModel() {
            return Build.MODEL == null ? "" : Build.MODEL.trim();
        }

        public static String getManufacturer() {
            return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        }

        /**
         * A system property such as "ro.build.version.emui", or "" when it is not set.
         */
        public static String getRomVersion(String property) {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getMethod("get", String.class, String.class);
                Object value = get.invoke(null, property, "");
                return value == null ? "" : value.toString();
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static class App {

        public static int getStatusBarHeight() {
            Resources resources = getApp() == null ? Resources.getSystem() : getApp().getResources();
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        public static boolean isStatusBarVisible(Activity activity) {
            if (activity == null) {
                return false;
            }
            int flags = activity.getWindow().getAttributes().flags;
            return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }

        /**
         * Dark status bar icons on a light background when light is true.
         */
        public static void setStatusBarLightMode(Activity activity, boolean light) {
            if (activity == null) {
                return;
            }
            Window window = activity.getWindow();
            View decor = window.getDecorView();
            int visibility = decor.getSystemUiVisibility();
            if (light) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(visibility);
        }
    }

    public static class Encrypt {

        /**
         * The hex digest of the text with the given algorithm, e.g. "SHA-256".
         */
        public static String encrypt(String text, String algorithm) throws NoSuchAlgorithmException {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        }
    }
}
