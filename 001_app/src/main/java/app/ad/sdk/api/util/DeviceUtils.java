package app.ad.sdk.api.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import ad.core2.AdSdk;

/**
 * Device identity checks for server-to-server ad requests, which need at least one device id.
 */
public class DeviceUtils {
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    private static String androidId;

    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        Context context = AdSdk.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || INVALID_ANDROID_ID.equals(id)) {
            return "";
        }
        androidId = id;
        return id;
    }

    public static boolean isDeviceIdMissing() {
        return TextUtils.isEmpty(getAndroidId());
    }
}
