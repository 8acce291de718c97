/*
 * Static helpers that convert KsNativeAd fields into the app's own codes and URL lists, and that
 * give a fixed cache lifetime.
 */
package app.ad.kuaishou;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KsAdUtil {

    /**
     * Material types 2 and 3 give 1, types 1 and 8 give 2, and null or any other type gives 0. For
     * example, type 8 misses the first test and returns 2.
     */
    public static int mapMaterialType(KsNativeAd nativeResponse) {
        if (nativeResponse == null) return 0;
        if (nativeResponse.getMaterialType() == 2 || nativeResponse.getMaterialType() == 3) return 1;
        if (nativeResponse.getMaterialType() == 1 || nativeResponse.getMaterialType() == 8) return 2;
        return 0;
    }

    /**
     * Calling equals on the literal makes a null name fall through to "other".
     */
    public static String mapPlatformName(String platformName) {
        if ("toutiao".equals(platformName)){
            return "chuanshanjia";
        }else if("guangdiantong".equals(platformName)){
            return "guangdiantong";
        }else if("baidu".equals(platformName)){
            return "baidu";
        }
        return "other";
    }

    /**
     * Interaction type 1 gives 12 and any other type gives 10; with no null check here, a null
     * response throws.
     */
    public static int getInteractionStyle(KsNativeAd response) {

        if (response.getInteractionType() == 1) {
            return 12;
        } else {
            return 10;
        }
    }



    /**
     *  默认过期
     */
    public static long getCacheExpireMillis() {
        // Twenty minutes, or 1,200,000 ms.
        return ((long) 20 * 60 * 1000);
    }

    /**
     * Returns null rather than an empty list when there are no images; otherwise returns one URL
     * per image, in list order.
     */
    public static List<String> getImageUrls(KsNativeAd nativeAd) {
        List<KsImage> ksImageList = nativeAd.getImageList();
        if (ksImageList!=null&&!ksImageList.isEmpty()){
            List<String> imageUrlList = null;
            imageUrlList = new ArrayList<>();
            for (int i = 0; i < ksImageList.size(); i++) {
                imageUrlList.add(ksImageList.get(i).getImageUrl());
            }
            return imageUrlList;
        }
        return null;
    }


}
