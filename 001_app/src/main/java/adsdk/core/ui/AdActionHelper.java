package adsdk.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.thirdparty.api.ui.activity.ApiWebActivity;

import java.util.Map;

/**
 * The download compliance links of an app ad: its permissions, privacy policy and introduction.
 * A link opens in the ad web page; a list or text the ad carries itself shows in a dialog.
 */
public class AdActionHelper {

    private AdActionHelper() {
    }

    public static void showPermission(Activity activity, YYAdAppInfo appInfo) {
        if (activity == null || appInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(appInfo.permissionsUrl)) {
            ApiWebActivity.start(activity, appInfo.permissionsUrl, appInfo.cp);
            return;
        }
        Map<String, String> permissions = appInfo.permissionsMap;
        if (permissions == null || permissions.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : permissions.entrySet()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(entry.getKey());
            if (!TextUtils.isEmpty(entry.getValue())) {
                text.append(": ").append(entry.getValue());
            }
        }
        showText(activity, appInfo.appName, text.toString());
    }

    public static void showPrivacy(Activity activity, YYAdAppInfo appInfo) {
        if (activity == null || appInfo == null) {
            return;
        }
        ApiWebActivity.start(activity, appInfo.privacyAgreement, appInfo.cp);
    }

    public static void showIntro(Activity activity, YYAdAppInfo appInfo) {
        if (activity == null || appInfo == null || TextUtils.isEmpty(appInfo.introduce)) {
            return;
        }
        if (appInfo.introduceTxt) {
            showText(activity, appInfo.appName, appInfo.introduce);
        } else {
            ApiWebActivity.start(activity, appInfo.introduce, appInfo.cp);
        }
    }

    private static void showText(Activity activity, String title, String text) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
