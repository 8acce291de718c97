/*
 * Static helpers that NativeAdRequester uses to turn a loaded ad's fields into the app's material
 * and behaviour codes, plus a check on a slot's cp value.
 */
package ads.nativead.bridge;

import app.ad.api.render.ApiAdView;
import app.ad.request.AdRequest;

/**
 * @desc :广告辅助
 */
public class AdHelper {

    /**
     * 将ApiAdView转换为物料代码
     *
     * @param nativeAd 广告视图实例
     * @return 物料代码：为null时返回0，物料类型为2时返回2，否则返回1
     */
    public static int toMaterialCode(ApiAdView nativeAd) {
        // A null view gives 0. For a non-null view, material type 2 stays 2 and any other value, 0
        // included, gives 1.
        if (nativeAd == null) return 0;
        return nativeAd.getMaterialType() == 2 ? 2 : 1; 
    }

    /**
     * 判断广告位内容的cp是否不是"yydsp"
     *
     * @param nativeAdSlot 广告位请求参数
     * @return cp为"yydsp"时返回false，否则（包括内容缺失时）返回true
     */
    public static boolean isNotPlaceholderSlot(AdRequest nativeAdSlot) {
        if (nativeAdSlot != null && nativeAdSlot.adContentItem != null && nativeAdSlot.adContentItem.content != null){
            return !"yydsp".equals(nativeAdSlot.adContentItem.content.cp);
        }
        return true;
    }

    /**
     * 将广告视图转换为行为代码
     *
     * @param nativeAd 广告视图
     * @return 行为代码
     */
    public static int toBehaviorCode(ApiAdView nativeAd){
        // Unlike toMaterialCode, this method does not check for null, so nativeAd must be
        // non-null. Behaviour 13 becomes 12 and 14 becomes 13, while 11 and 15 keep their value;
        // any other value, such as 12, becomes 10.
        if (nativeAd.getBehavior() == 13) {
            return 12;
        } else if (nativeAd.getBehavior() == 11) {
            return 11;
        } else if (nativeAd.getBehavior() == 14) {
            return 13;
        } else if (nativeAd.getBehavior() == 15) {
            return 15;
        } else {
            return 10;
        }
    }
}
