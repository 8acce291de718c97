/*
 * Static helpers that read an SDK NativeAdData to derive a short call-to-action label, the
 * material type, whether the needed material is present, the bid type and how long a loaded ad
 * stays valid.
 */
package adapter.mimo;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.NativeAdData;

public class MimoAdUtils {

    public static String getActionText(NativeAdData nativeAd) {
        String interactionDesc = nativeAd.getButtonText();
        // Button text of one to four characters is used as is, such as "Open". Longer text such as
        // "Install now" falls through to the label chosen by ad type.
        if (!TextUtils.isEmpty(interactionDesc) && interactionDesc.length() <= 4 && interactionDesc.length() > 0) {
            return interactionDesc;
        }

        // ad type 1 opens a landing page, 2 downloads an app
        switch (nativeAd.getAdType()) {
            case 1:
                return "查看详情";
            case 2:
                return "点击下载";
            default:
                // Any other ad type gets no label, so callers must cope with null.
                return null;
        }
    }

    public static int getMaterialType(NativeAdData nativeResponse) {
        if (nativeResponse == null) {
            return 0;
        }
        // styles 214 and 215 carry video material
        if (nativeResponse.getAdStyle() == 214 || nativeResponse.getAdStyle() == 215) {
            return 2;
        }
        return 1;
    }

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes. MimoNativeAd.isValid compares an
     * ad's age against this value.
     */
    public static long getValidityMillis() {
        return 20 * 60 * 1000L;
    }

    public static boolean hasMaterial(NativeAdData nativeResponse) {
        // A null ad yields type 0 and so returns false before any of its fields is read.
        int materialType = getMaterialType(nativeResponse);
        if (materialType == 1) {
            return nativeResponse.getImageList() != null && !nativeResponse.getImageList().isEmpty();
        } else if (materialType == 2) {
            return !TextUtils.isEmpty(nativeResponse.getVideoUrl());
        }
        return false;
    }

    public static int getBidType(NativeAdData ad) {
        if (ad.getAdType() == 2) {
            return 12;
        } else {
            return 10;
        }
    }
}
