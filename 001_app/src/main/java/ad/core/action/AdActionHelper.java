package ad.core.action;

import android.app.Activity;

import com.evveza.ad.base.response.app.YYAdAppInfo;

/**
 * The API insert views' compliance links: permissions, privacy policy and introduction.
 */
public class AdActionHelper {

    private AdActionHelper() {
    }

    public static void showPermissions(Activity activity, YYAdAppInfo appInfo) {
        adsdk.core.ui.AdActionHelper.showPermission(activity, appInfo);
    }

    public static void showPrivacy(Activity activity, YYAdAppInfo appInfo) {
        adsdk.core.ui.AdActionHelper.showPrivacy(activity, appInfo);
    }

    public static void showIntroduce(Activity activity, YYAdAppInfo appInfo) {
        adsdk.core.ui.AdActionHelper.showIntro(activity, appInfo);
    }
}
