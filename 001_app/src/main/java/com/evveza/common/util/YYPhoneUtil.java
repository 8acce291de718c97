package com.evveza.common.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

public class YYPhoneUtil {

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * An Honor phone made after Honor left Huawei: brand Honor, Android 11 or newer.
     */
    public static boolean isNewHonor() {
        boolean honor = "honor".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
        return honor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * The WebView user agent, else the system http agent, else the given default.
     */
    public static String getUserAgent(Context context, String defaultAgent) {
        String agent = null;
        if (context != null) {
            try {
                agent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(agent)) {
            agent = System.getProperty("http.agent");
        }
        return TextUtils.isEmpty(agent) ? defaultAgent : agent;
    }
}
