/*
 * Static helpers that turn HMS native-ad fields into values the app's ad model uses: error codes,
 * a cache lifetime, category and format numbers, the first image's URL and size, and the icon URL.
 * The helpers hold no state and can be called in any order. Only getAdFormat and getImageSize
 * handle null input; the others call methods on the ad directly, so it must not be null.
 */
package app.honor;

import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.NativeAd;

import java.util.List;

public class NativeAdUtils {

    /**
     * 0 时返回 "102"，其余返回 "105"
     */
    public static String getErrorCode(int code) {
        if (code == 0) {
            return "102";
        } else {
            return "105";
        }
    }

    /**20 minutes.*/
    public static long getCacheExpireMillis() {
        // 20 × 60 × 1000 = 1,200,000 ms, and the long literal makes the product a long.
        return 20 * 60 * 1000L;
    }

    public static int getCreativeCategory(final NativeAd ad) {
        // The test is strictly greater than 100, so creative type 106 gives 12 and type 100 gives
        // 10.
        if (ad.getCreativeType() > 100) {
            return 12;
        }
        return 10;
    }

    /**
     * 无广告返回 0，创意类型为 6、9、106 时返回 2，其余返回 1
     */
    public static int getAdFormat(final NativeAd ad) {
        if (ad == null) {
            return 0;
        }
        if (ad.getCreativeType() != 106 && ad.getCreativeType() != 6 && ad.getCreativeType() != 9) {
            return 1;
        }
        return 2;
    }

    public static String getImageUrl(final NativeAd ad) {
        List<Image> images = ad.getImages();
        // Only the first image is read. An empty list, a null first image or a null URI all give
        // the empty string.
        if (images!= null && images.size() > 0) {
            Image image = images.get(0);
            if (image != null && image.getUri() != null) {
                return image.getUri().toString();
            }
        }
        return "";
    }

    public static int[] getImageSize(final List<Image> images) {
        // A fresh array is returned on every call; a null or empty list, or a null first image,
        // gives {0, 0}.
        if (images!= null && images.size() > 0) {
            Image image = images.get(0);
            if (image == null) {
                return new int[]{0, 0};
            }
            return new int[]{image.getWidth(), image.getHeight()};
        } else {
            return new int[]{0, 0};
        }
    }


    public static String getIconUrl(final NativeAd ad) {
        Image icon = ad.getIcon();
        if (icon != null) {
            if (icon.getUri() != null)
                return icon.getUri().toString();
        }
        return "";
    }
}
