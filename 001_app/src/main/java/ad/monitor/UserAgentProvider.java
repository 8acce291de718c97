package ad.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

/**
 * The User-Agent sent with monitor requests: the WebView's default one, read once, else the
 * system's http agent.
 */
public final class UserAgentProvider {
    private static volatile String userAgent;

    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        String ua = null;
        Context context = AdMonitor.getInstance().getContext();
        if (context != null) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                MonitorLog.report("userAgentError", e.getMessage());
            }
        }
        if (TextUtils.isEmpty(ua)) {
            ua = System.getProperty("http.agent", "");
        }
        userAgent = ua;
        return ua;
    }
}
