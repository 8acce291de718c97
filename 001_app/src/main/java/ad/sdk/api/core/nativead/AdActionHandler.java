/*
 * Callbacks that carry out an ad click: checking installs or URL handling, opening a deep link,
 * store, landing, download or web page, and downloading an app. BaseNativeAd.performBehavior picks
 * which to call from the action code and the ad's links.
 */
package ad.sdk.api.core.nativead;

import android.app.Activity;
import android.content.Context;

import com.evveza.thirdparty.api.model.ApiAppInfo;

/**
 * 行为处理
 */
public interface AdActionHandler {

    boolean isAppInstalled(Context context, String link);

    void openDeepLink(Activity activity, String deepLink);

    void openPlayStore(Activity activity, String depUrl, String appName);

    void openLandingPage(Activity activity, String link, String appName);

    void openDownloadPage(Activity activity, String link, String appName);

    void openWebView(Context context, String packageName, String activityName);

    void downloadApp(String link, String appName, ApiAppInfo appInfo);

    boolean canHandleUrl(Context context, String link);
}
