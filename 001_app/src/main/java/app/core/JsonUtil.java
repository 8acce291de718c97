package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.MainActivity;
import com.evveza.adreader.activity.RankListActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.model2.UserInfo;
import zd.data.MmkvStore;
import zd.data.UserInfoHolder;

/**
 * The app's small helpers: sizes, JSON, the stored flags, routes to the app's pages and app info.
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static final String SEARCH_ACTIVITY = "com.evveza.adreader.ui.search.SearchPageActivity";
    private static final String KEY_SEARCH_BOARD = "search_key_board";
    private static final String KEY_SEARCH_TRACE = "search_key_trace";
    private static final String KEY_LISTEN_AGAIN = "key_listen_again_switch";
    private static final String KEY_BUILTIN_BOOK = "builtin_book_info";

    private static Context context() {
        return EvveZaApplication.getContext();
    }

    public static int dpToPx(float dp) {
        return Util.Size.dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return dpToPx(dp);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Reads JSON text, or a value a reply already parsed (a map, a list, a JsonElement), as the given type.
     */
    public static <T> T fromJson(Object json, Class<T> clazz) {
        return Util.Gson.fromJson(jsonText(json), clazz);
    }

    public static <T> T fromJson(Object json, Type type) {
        return Util.Gson.fromJson(jsonText(json), type);
    }

    public static <T> T fromJsonType(Object json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseObject(Object json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseByType(Object json, Type type) {
        return fromJson(json, type);
    }

    private static String jsonText(Object json) {
        if (json == null) {
            return null;
        }
        return json instanceof String ? (String) json : Util.Gson.toJson(json);
    }

    /**
     * The flags the privacy screen stores, in the table named after the package (as UserSession reads them).
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return MmkvStore.INSTANCE.get(context.getPackageName(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(context(), key, defaultValue);
    }

    public static String getPrefString(String key, String defaultValue) {
        Context context = context();
        if (context == null) {
            return defaultValue;
        }
        return DefaultKV.getInstance(context).getValue(key, defaultValue);
    }

    public static String getBuiltinBookInfo(Context context) {
        if (context == null) {
            return "";
        }
        return MmkvStore.INSTANCE.get(context.getPackageName(), KEY_BUILTIN_BOOK, "");
    }

    public static boolean isListenAgainEnabled() {
        Context context = context();
        return context != null && DefaultKV.getInstance(context).getValue(KEY_LISTEN_AGAIN, true);
    }

    public static boolean isPushAllowed(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void setStatusBarColor(int colorRes, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void openUrl(Activity activity, String url, String title, String trace) {
        route(activity, url, title, trace, 0);
    }

    public static void openJumpUrl(Activity activity, String url, String title, String trace) {
        route(activity, url, title, trace, 0);
    }

    public static void openRoute(Activity activity, String url, String title, String trace) {
        route(activity, url, title, trace, 0);
    }

    public static void openScheme(Activity activity, String url, String title, String trace) {
        route(activity, url, title, trace, 0);
    }

    public static void openBannerList(Activity activity, String url, String title, String trace, int pageLevel) {
        route(activity, url, title, trace, 0);
    }

    public static void jumpToPage(Activity activity, String url, String title, String trace, int requestCode) {
        route(activity, url, title, trace, requestCode);
    }

    public static void openWebPage(Activity activity, String url, String title, String action, String trace) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewActivity.showWithTrace(activity, url, action, title, trace);
    }

    public static void startActivity(Activity activity, Class<?> clazz, Map<String, Object> params) {
        if (activity == null || clazz == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), toValueString(entry.getValue()));
            }
        }
        activity.startActivity(intent);
    }

    public static void startActivityWithParams(Activity activity, Class<?> clazz, Map<String, Object> params) {
        startActivity(activity, clazz, params);
    }

    /**
     * Web addresses open in WebViewActivity; the app's own links (evveza://, reader:// ...) are told apart by
     * host and path; any other link goes to whatever app handles it.
     */
    private static void route(Activity activity, String url, String title, String trace, int requestCode) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        Intent intent;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE_DATA_EXTRA, title);
            intent.putExtra(WebViewActivity.URL_DATA_EXTRA, url);
            intent.putExtra(WebViewActivity.FROM_EXTRA, trace);
        } else {
            String host = uri.getHost() == null ? "" : uri.getHost();
            List<String> segments = uri.getPathSegments();
            String page = segments.isEmpty() ? "" : segments.get(0);
            if ("tab".equals(host)) {
                intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if ("bookStore".equals(host) && "search".equals(page)) {
                intent = new Intent().setClassName(activity, SEARCH_ACTIVITY);
                intent.putExtra(KEY_SEARCH_BOARD, query(uri, "keyword"));
                intent.putExtra(KEY_SEARCH_TRACE, trace);
            } else if ("bookStore".equals(host) && "bookRead".equals(page)) {
                intent = new Intent(activity, ReadActivity.class);
                intent.putExtra(ReadActivity.KEY_BOOK_ID, query(uri, "bookId"));
                intent.putExtra(ReadActivity.KEY_TRACE, trace);
                String chapter = query(uri, "chapterId");
                if (TextUtils.isDigitsOnly(chapter) && !chapter.isEmpty()) {
                    intent.putExtra(ReadActivity.KEY_CHAPTER_INDEX, Integer.parseInt(chapter));
                }
                if (!TextUtils.isEmpty(title)) {
                    intent.putExtra(ReadActivity.KEY_BOOK_NAME, title);
                }
            } else if ("bookStore".equals(host) && url.contains("/section/") && !segments.isEmpty()) {
                String id = segments.get(segments.size() - 1);
                if (!TextUtils.isDigitsOnly(id) || id.isEmpty()) {
                    return;
                }
                intent = new Intent(activity, RankListActivity.class);
                intent.putExtra(RankListActivity.SECTION_ID, Integer.parseInt(id));
                intent.putExtra(RankListActivity.TITLE, title);
                intent.putExtra(RankListActivity.SOURCE, trace);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
        }
        try {
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e(TAG, "no page opens " + url, e);
        }
    }

    private static String query(Uri uri, String key) {
        try {
            String value = uri.getQueryParameter(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getAppVersion() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The channel the package was built for (UMENG_CHANNEL in the manifest), else the one the server gave the user.
     */
    public static String getChannel(Context context) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                    return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
                }
            } catch (Exception e) {
                Log.e(TAG, "channel", e);
            }
        }
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user == null || user.channelId == null ? "" : user.channelId;
    }

    public static String getChannel() {
        return getChannel(context());
    }

    public static String packageName() {
        Context context = context();
        return context == null ? "" : context.getPackageName();
    }

    public static String getPackageName() {
        return packageName();
    }

    public static String getUserId() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }

    /**
     * An update time as "刚刚", "n分钟前", "n小时前", "n天前", or its date once it is a month old.
     */
    public static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long millis;
        if (TextUtils.isDigitsOnly(time)) {
            millis = Long.parseLong(time);
            if (millis < 100000000000L) {
                millis *= 1000;
            }
        } else {
            millis = Util.Time.string2Millis(time);
            if (millis <= 0) {
                return time;
            }
        }
        long diff = (System.currentTimeMillis() - millis) / 60000;
        if (diff < 1) {
            return "刚刚";
        } else if (diff < 60) {
            return diff + "分钟前";
        } else if (diff < 24 * 60) {
            return diff / 60 + "小时前";
        } else if (diff < 30 * 24 * 60) {
            return diff / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A word count in units of ten thousand, one decimal at most (123456 gives "12.3").
     */
    public static String formatWordCount(long words) {
        return new DecimalFormat("0.#").format(words / 10000.0);
    }

    /**
     * Text without HTML tags, line breaks and repeated blanks.
     */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace('\u3000', ' ')
                .replaceAll("\\s+", " ")
                .trim();
    }

    public static String toValueString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
