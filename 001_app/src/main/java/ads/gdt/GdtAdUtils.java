/*
 * Static helpers that turn GDT ad data into codes and strings for the ad layer. They map the ad
 * pattern to a style code, app or non-app ads to a click action code, the cp and bidding flag to a
 * platform code, and check for a banner-like picture ratio. They also read pendant text and the
 * request id from an extras map, returning empty strings on failure.
 */
package ads.gdt;

import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.evveza.ad.bean.pendant.PendantBean;
import com.evveza.common.util.Util;

import java.util.Map;

import ad.sdk.config.AdSdkContext;

public class GdtAdUtils {

    /**
     * Pattern type 2 gives 2, pattern 4 gives 1, and anything else, or a null ad, gives 0.
     */
    public static int getGdtStyleCode(NativeUnifiedADData nativeADData) {
        if (nativeADData == null) {
            return 0;
        }
        if (nativeADData.getAdPatternType() == 2) {
            return 2;
        } else if (nativeADData.getAdPatternType() == 4) {
            return 1;
        }
        return 0;
    }

    /**
     * Returns 12 for app ads and 10 otherwise; response must not be null.
     */
    public static int getClickActionType(NativeUnifiedADData response) {
        if (response.isAppAd()) {
            return 12;
        }
        return 10;
    }

    /**
     * Only cp "guangdiantong" is told apart: 4 when bidding, else 1. Any other cp, including null,
     * gives 2.
     */
    public static int getPlatformCode(String appCp, boolean isBidding) {
        if ("guangdiantong".equals(appCp)) {
            if (isBidding) {
                return 4;
            }
            return 1;
        }
        return 2;
    }

    public static boolean isBannerRatio(NativeUnifiedADData response) {
        int w = response.getPictureWidth();
        int h = response.getPictureHeight();
        // Integer division lets near-20:3 images pass: 640x96 gives 32 and 32, true; 640x100 gives
        // 32 and 33, false. A zero side always fails.
        return w != 0 && h != 0 && w / 20 == h / 3;
    }

    /**
     * Converts the map to a PendantBean through Gson and returns widget_info.text. An empty map,
     * missing or empty text, or any exception, including one from a null map, gives the empty
     * string.
     */
    public static String getPendantWidgetText(Map<String, Object> extra) {
        try {
            if (!extra.isEmpty()) {
                PendantBean pendantBean = (PendantBean) Util.Gson.jsonToObjectByMapStr(extra, PendantBean.class);
                if (pendantBean != null) {
                    if (pendantBean.widget_info != null && !TextUtils.isEmpty(pendantBean.widget_info.text)) {
                        return pendantBean.widget_info.text;
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取请求id
     */
    public static String getRequestId(Map<String, Object> extra) {
        // Only a String under request_id counts; a null map, a missing key or another type leaves
        // the empty string.
        String requestId = "";
        try {
            if (extra != null) {
                Object obj = extra.get("request_id");
                if (obj instanceof String) {
                    requestId = (String) obj;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AdSdkContext.getInstance().getConfigManager().isDebug()) {
            String msg = "获取广告请求Id: " + requestId;
        }
        return requestId;
    }
}
