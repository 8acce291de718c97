/*
 * Static helpers that turn fl.saas mix-native and kwad responses into the app's own codes and
 * image lists, plus a fixed timeout.
 */
package app.ad.yd;

import android.text.TextUtils;

import com.fl.saas.api.mixNative.NativeMaterial;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdUtils {


    /**
     * SDK type 3 gives 2, type 1 or 2 gives 1, and anything else gives 0, as does a null ad or
     * material; for example, type 2 returns 1.
     */
    public static int getAdType2(com.fl.saas.api.mixNative.NativeAd nativeResponse) {
        if (nativeResponse != null && nativeResponse.getAdMaterial() != null) {
            if (nativeResponse.getAdMaterial().getAdType() == 3) {
                return 2;
            } else if (nativeResponse.getAdMaterial().getAdType() == 1 ||
                    nativeResponse.getAdMaterial().getAdType() == 2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 20 * 60 * 1000 = 1,200,000 ms, twenty minutes.
     */
    public static long getTimeoutMillis() {
     return 20 * 60 * 1000;
    }

    /**
     * Only "toutiao" is renamed. Any unknown name, null included since equals runs on the literal,
     * becomes "other".
     */
    public static String mapPlatformName(String platformName) {
        if ("toutiao".equals(platformName)) {
            return "chuanshanjia";
        } else if ("guangdiantong".equals(platformName)) {
            return "guangdiantong";
        } else if ("baidu".equals(platformName)) {
            return "baidu";
        } else {
            return "other";
        }
    }

    /**
     * Interaction type 1 yields 12 and any other value yields 10; response must not be null.
     */
    public static int getKsAdType(KsNativeAd response) {
        if (response.getInteractionType() == 1) {
            return 12;
        } else {
            return 10;
        }
    }

    /**
     * Prefers the main image as a one-item list, then the SDK's non-empty list returned as is,
     * else an empty list. nativeAd and its material must be non-null.
     */
    public static List<String> getImageUrls(com.fl.saas.api.mixNative.NativeAd nativeAd) {
        NativeMaterial adMaterial = nativeAd.getAdMaterial();
        String mainImageUrl = adMaterial.getMainImageUrl();
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mainImageUrl)) {
            list.add(mainImageUrl);
            return list;
        }
        List<String> imageList = adMaterial.getImageUrlList();
        if (imageList != null && imageList.size() > 0) {
            return imageList;
        }
        return list;
    }
}
