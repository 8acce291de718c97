package sdk.core.ad;

import android.content.Context;

import java.util.Map;

import ad.manager2.AdManager;
import app.base.reader.data.manager.UserManager;
import app.cache.CacheManager;
import app.config.PhoneDailyReadTimeConf;
import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

/**
 * What the ad requests need from the app: its context, the user, the device and the event
 * reporting.
 */
public class AdCore {

    public static Context getContext() {
        return AdManager.getContext();
    }

    public static void reportEvent(String eventId, String action) {
        AdManager.trackEvent(eventId, action);
    }

    public static void reportAdTrace(String eventId, String action, int value, String label, Map<String, String> ext) {
        AdManager.reportAdTrace(eventId, action, value, label, ext);
    }

    /**
     * Today's reading time in seconds, as ReadTimeUtil records it.
     */
    public static long getRetryCount() {
        long day = System.currentTimeMillis() / 86400000;
        Long time = CacheManager.INSTANCE.get(PhoneDailyReadTimeConf.class).getReadTimeMap().get(String.valueOf(day));
        return time == null ? 0 : time;
    }

    public static boolean isLoggedIn() {
        return UserManager.isUserBind();
    }

    /**
     * The app's install time, as the device info records it.
     */
    public static long getServerTime() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info == null ? 0 : info.getInstallTime();
    }

    public static String getDeviceBrand() {
        return AdManager.getDeviceBrand();
    }

    public static boolean isAdEnabled() {
        return AdManager.isAdEnabled();
    }
}
