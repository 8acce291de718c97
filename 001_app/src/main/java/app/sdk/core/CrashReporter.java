package app.sdk.core;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import ad.core2.AdSdk;

/**
 * Sends a caught throwable to the crash statistics, so a failure that is not allowed to escape
 * still shows up.
 */
public class CrashReporter {
    private static final String TAG = "CrashReporter";

    public static void report(Throwable e) {
        if (e == null) {
            return;
        }
        Log.w(TAG, "caught", e);
        Context context = AdSdk.getContext();
        if (context != null) {
            MobclickAgent.reportError(context, e);
        }
    }
}
