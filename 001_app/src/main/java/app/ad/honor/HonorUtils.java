package app.ad.honor;

import android.text.TextUtils;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

/**
 * Maps Honor ads onto the behavior codes the app uses: 12 for an app download, 10 for a page.
 */
public class HonorUtils {
    public static final int BEHAVIOR_DOWNLOAD = 12;
    public static final int BEHAVIOR_LANDING = 10;

    public static int toAdType(PictureTextExpressAd ad) {
        if (ad != null && !TextUtils.isEmpty(ad.getAppPackage())) {
            return BEHAVIOR_DOWNLOAD;
        }
        return BEHAVIOR_LANDING;
    }
}
