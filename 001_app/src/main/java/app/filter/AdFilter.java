/*
 * Decides whether an ad should be suppressed by matching its text against a blocked-word list read
 * from the splash config of the AdManager singleton. isBlocked sorts a session by runtime type: a
 * NativeAd2 goes through word matching, an ExternalAdResponse answers with its own isBlocked flag,
 * and any other type passes. isNativeAdBlocked runs the same matching for the api-layer NativeAd2
 * type. isFilterEnabled reports the config status on its own; the blocking checks never consult
 * it.
 */
package app.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;

import ad.core2.AdSdk;
import ad.config.bean.WordsConfig;
import ad.manager2.AdManager;
import app.ads.sdk.bridge.nativead.external.response.ExternalAdResponse;
import ad.data.AdItem;
import ad.data.AdSession;
import ad.data.model.NativeAd2;

public class AdFilter {
    public static final String TAG = "YYAdFilter";

    /**
     * 判断是否为被屏蔽的广告
     *
     * @return true - 被屏蔽
     */
    public static boolean isBlocked(AdSession session) {

        // The config is read again on every call, so a changed word list applies from the next
        // check on.
        WordsConfig wordsConfig = AdManager.getInstance().getSplash().getWordsConfig();
        // A null or empty list returns false for every session type, including ExternalAdResponse,
        // whose own flag is then never asked.
        if (wordsConfig != null && wordsConfig.words != null && wordsConfig.words.size() > 0) {
            if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                StringBuilder stringBuilder = new StringBuilder();
                for (String word : wordsConfig.words) {
                    stringBuilder.append(word);
                }
                String message = "屏蔽词配置: " + stringBuilder.toString();
            }

            // Sessions that are neither NativeAd2 nor ExternalAdResponse fall through to false.
            if (session instanceof NativeAd2) {
                return matchesSdkResponse(wordsConfig.words, (NativeAd2) session);
            } else if (session instanceof ExternalAdResponse) {
                return ((ExternalAdResponse) session).isBlocked();
            }
        }
        return false;
    }

    private static boolean matchesSdkResponse(
            @NonNull List<String> words,
            @NonNull NativeAd2 nativeAd2) {
        String adTitle = nativeAd2.getTitle();
        String adDesc = nativeAd2.getDesc();
        // A missing app info becomes an empty name, so the third test below is skipped rather than
        // dereferencing null.
        String appName = nativeAd2.getAppInfo() == null ? "" : nativeAd2.getAppInfo().appName;

        for (String word : words) {
            // Matching is a case-sensitive substring test over title, description and app name,
            // and the first hit returns true. For example, the word "abc" blocks a title "xabcx"
            // but not "xABCx".
            if ((!TextUtils.isEmpty(adTitle) && adTitle.contains(word))
                    || (!TextUtils.isEmpty(adDesc) && adDesc.contains(word))
                    || (!TextUtils.isEmpty(appName) && appName.contains(word))) {
                // The debug flag comes from the config manager here, while the api path below uses
                // AdSdk.DebugConfig.enabled instead.
                if (AdManager.getInstance().getConfigManager().isDebugEnabled()) {
                    AdItem item = nativeAd2.getMaterial();
                    String message = "Sdk广告命中竞品屏蔽词配置" +
                            " cp: " + item.getAdProviderName() +
                            " 配置代码位: " + item.getCodeId() +
                            " 实际请求代码位: " + item.getPlacementId() +
                            " 广告类型type: " + item.getAdStyle() +
                            " 广告竞价价格: " + item.getEcpm() +
                            " 广告价格权重: " + item.getEcpmRatio() +
                            " 广告排序价格: " + item.getSortEcpm() +
                            " 广告保价: " + item.getInsuredEcpm() +
                            " 阶数: " + item.getAdSlot().adContentItem.content.level +
                            " 广告标题: " + adTitle +
                            " 广告描述: " + adDesc +
                            " 应用名称: " + appName;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否为Sdk被屏蔽的广告
     *
     * @return true - 被屏蔽
     */
    public static boolean isResponseBlocked(AdSession nativeResponse) {
        // Delegates unchanged, so the result matches isBlocked for the same session.
        return isBlocked(nativeResponse);
    }

    /**
     * 判断是否为Api被屏蔽的广告
     *
     * @return true - 被屏蔽
     */
    public static boolean isNativeAdBlocked(@NonNull ad.sdk.api.core.nativead.NativeAd2 nativeAd) {

        // Same gate as isBlocked: with no words configured, every api ad passes.
        WordsConfig wordsConfig = AdManager.getInstance().getSplash().getWordsConfig();
        if (wordsConfig != null && wordsConfig.words != null && wordsConfig.words.size() > 0) {

            return matchesNativeAd(wordsConfig.words, nativeAd);
        }
        return false;
    }

    private static boolean matchesNativeAd(
            @NonNull List<String> words,
            @NonNull ad.sdk.api.core.nativead.NativeAd2 nativeAd) {
        String adTitle = nativeAd.getTitle();
        String adDesc = nativeAd.getDesc();
        // As in the sdk path, a null app info turns into an empty name that is not tested.
        String appName = nativeAd.getAppInfo() == null ? "" : nativeAd.getAppInfo().appName;

        for (String word : words) {
            if ((!TextUtils.isEmpty(adTitle) && adTitle.contains(word))
                    || (!TextUtils.isEmpty(adDesc) && adDesc.contains(word))
                    || (!TextUtils.isEmpty(appName) && appName.contains(word))) {

                // This branch only builds a text; it has no effect on the returned result.
                if (AdSdk.DebugConfig.enabled) {
                    String message = "Api广告命中竞品屏蔽词配置" +
                            " 广告商: " + nativeAd.getChannelName() +
                            " placeId: " + nativeAd.getApiSlot().placeId +
                            " 广告竞价价格: " + nativeAd.getEcpm() +
                            " 广告标题: " + adTitle +
                            " 广告描述: " + adDesc +
                            " 应用名称: " + appName;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否开启了过滤
     *
     * @return true - 已开启
     */
    public static boolean isFilterEnabled() {
        WordsConfig wordsConfig = AdManager.getInstance().getSplash().getWordsConfig();
        if (wordsConfig != null) {
            // The status is read even when the word list is empty, so this can be true while
            // nothing is actually blocked.
            return wordsConfig.isStatusOk();
        }
        return false;
    }
}
