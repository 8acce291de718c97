package app.ad.core;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import ad.core2.AdSdk;

/**
 * Reports caught exceptions of the ad layer to the crash analytics.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    public static void reportError(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.e(TAG, "report error: " + throwable);
        Context context = AdSdk.getContext();
        if (context == null) {
            return;
        }
        MobclickAgent.reportError(context, throwable);
    }
}
