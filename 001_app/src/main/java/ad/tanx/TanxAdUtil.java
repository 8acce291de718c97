/*
 * Static helpers that turn Tanx feed ads, GDT native ads and raw strings into the integers and
 * text the ad pipeline stores on its ad objects. The Tanx-facing methods return 0 or an empty
 * string on null input, missing bid info or unparseable data instead of throwing.
 */
package ad.tanx;

import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.evveza.ad.bean.pendant.PendantBean;
import com.evveza.common.util.Util;

import java.util.Map;

public class TanxAdUtil {

    /**
     * 72 * 1000 * 1000 is 72,000,000 ms, which is 20 hours; the product fits in an int before
     * being widened to long.
     */
    public static long getCacheExpireMillis() {
        return 72 * 1000 * 1000;
    }

    public static int getMaterialType(ITanxFeedAd nativeADData) {
        if (nativeADData == null)
            return 0;
        String msg = "getAdMaterial: "+nativeADData.getAdType();
        // Ad types 11 and 13 map to 2, 10 and 12 map to 1, and any other type maps to 0.
        if (nativeADData.getAdType() == 11 || nativeADData.getAdType() == 13) {
            return 2;
        } else if (nativeADData.getAdType() == 10 || nativeADData.getAdType() == 12) {
            return 1;
        }
        return 0;
    }

    public static int getGdtMaterialType(NativeUnifiedADData response) {
        if (response.isAppAd()) {
            return 12;
        }
        return 10;
    }

    public static int getBiddingChannel(String cp, boolean isBidding) {
        // For "guangdiantong" the result is 4 when bidding and 1 otherwise; any other cp,
        // including null (equals is called on the literal), gives 2.
        if ("guangdiantong".equals(cp)) {
            return isBidding ? 4 : 1;
        }
        return 2;
    }

    public static int getTemplateHeight(ITanxFeedAd nativeAD) {
        if (nativeAD == null)
            return 0;
        BidInfo bidInfo = nativeAD.getBidInfo();
        if (bidInfo == null)
            return 0;
        try {
            // Template size arrives as a string, so null, empty or non-numeric values such as
            // "320px" fall into the catch and yield 0.
            return Integer.parseInt(bidInfo.getTemplateHeight());
        } catch (Exception e) {
            return 0;
        }
    }
    public static int getTemplateWidth(ITanxFeedAd nativeAD) {
        if (nativeAD == null)
            return 0;
        BidInfo bidInfo = nativeAD.getBidInfo();
        if (bidInfo == null)
            return 0;
        try {
            return Integer.parseInt(bidInfo.getTemplateWidth());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getPendantText(Map<String, Object> extraData) {
        try {
            // A null map throws here and is caught below, so it also returns an empty string.
            if (!extraData.isEmpty()) {
                // The map is converted to a PendantBean and only widget_info.text is used; an
                // empty text falls through to "".
                PendantBean pendantBean = (PendantBean) Util.Gson.jsonToObjectByMapStr(extraData, PendantBean.class);
                if (pendantBean != null && pendantBean.widget_info != null &&  !TextUtils.isEmpty(pendantBean.widget_info.text)) {
                    return pendantBean.widget_info.text;
                }
            }
        } catch (Exception e) { }
        return "";
    }
}
