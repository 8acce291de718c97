/*
 * Static helpers that turn SDK NativeAdData fields into values the app uses: button text, display
 * type, material type, and two timeouts in milliseconds.
 */
package app.ad.maple;

import android.text.TextUtils;

import com.galtedor.adsdk.nativ.NativeAdData;

public class GaltedorAdUtils {

    /**
     * Prefers the SDK's own action description. Otherwise interact type 1 gives the download
     * label, 0 the view-details label, and any other type null. nativeAd is dereferenced at once,
     * so it must be non-null.
     */
    public static String getActionText(NativeAdData nativeAd) {
        if (!TextUtils.isEmpty(nativeAd.getActionDescription())) {
            return nativeAd.getActionDescription();
        }
        int interactionType = nativeAd.getInteractType();
        switch (interactionType) {
            case 1:
                return "点击下载";
            case 0:
                return "查看详情";
            default:
                return null;
        }
    }

    public static int getDisplayType(NativeAdData response) {
        // Interact type 1 maps to 12, and every other value, including 0, maps to 10.
        switch (response.getInteractType()) {
            case 1:
                return 12;
            default:
                return 10;
        }
    }


    /**
     * @return 广告素材类型
     */
    public static int getMaterialType(NativeAdData data) {
        // Null data gives 0. Native type 0 maps to 1, type 1 maps to 2, and anything else gives 0.
        if (data == null) {
            return 0;
        }
        if (data.getNativeType() == 0) {
            return 1;
        } else if (data.getNativeType() == 1) {
            return 2;
        }
        return 0;
    }

    public static long getShortTimeoutMillis(){
        // 20 * 60 * 1000 = 1,200,000 ms, or 20 minutes; the long timeout below is 1,800,000 ms.
        // Both products fit in an int before widening to long.
        return 20 * 60 * 1000;
    }

    public static long getLongTimeoutMillis(){
        return 30 * 60 * 1000;
    }

}
