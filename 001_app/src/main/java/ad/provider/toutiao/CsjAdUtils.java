/*
 * Static helpers that turn CSJ SDK ad objects into plain values. They map channel names to short
 * codes, read bid prices and a pro_type flag from each ad's media-extra map, and extract request
 * ids, image URLs, image modes, an interaction-type code and a cache duration. The map readers
 * share one pattern: they return an Integer as is, parse a String, and fall back to 0 or false for
 * any other type or when parsing fails.
 */
package ad.provider.toutiao;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CsjAdUtils {
    public static String mapChannelCode(String cp) {
        // Only three names map to codes; any other value, including null, returns null.
        String channelCode = null;
        if ("baidu".equals(cp)) {
            channelCode = "bqt";
        } else if ("guangdiantong".equals(cp)) {
            channelCode = "ylh";
        } else if ("kuaishou".equals(cp)) {
            channelCode = "kuai";
        }
        return channelCode;
    }

    public static int getBiddingPrice(TTClientBidding biddingAd) {
        //获取出价
        if (biddingAd instanceof TTNativeAd) {
            return CsjAdUtils.parsePrice(((TTNativeAd) biddingAd).getMediaExtraInfo());
        } else if (biddingAd instanceof CSJSplashAd) {
            return CsjAdUtils.parsePrice(((CSJSplashAd) biddingAd).getMediaExtraInfo());
        } else if (biddingAd instanceof TTRewardVideoAd) {
            return CsjAdUtils.parsePrice(((TTRewardVideoAd) biddingAd).getMediaExtraInfo());
        } else if (biddingAd instanceof TTFullScreenVideoAd) {
            return CsjAdUtils.parsePrice(((TTFullScreenVideoAd) biddingAd).getMediaExtraInfo());
        } else if (biddingAd instanceof TTNativeExpressAd) {
            return CsjAdUtils.parsePrice(((TTNativeExpressAd) biddingAd).getMediaExtraInfo());
        }
        return 0;
    }

    private static int parsePrice(Map<String, Object> mediaExtraInfo) {
        try {
            if (mediaExtraInfo != null) {
                Object price = mediaExtraInfo.get("price");
                // Example: Integer 350 and String "350" both give 350; "abc" throws
                // NumberFormatException, which is caught, giving 0; a Long or Double also gives 0.
                if (price instanceof Integer) {
                    return (Integer) price;
                } else if (price instanceof String) {
                    return Integer.parseInt(String.valueOf(price));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getRequestId(TTNativeAd ad) {
        // A missing key makes String.valueOf return the text "null", not an empty string.
        Object obj = ad.getMediaExtraInfo().get("request_id");
        try {
            return String.valueOf(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIconUrl(TTNativeAd ttNativeAd) {
        if (ttNativeAd == null || ttNativeAd.getIcon() == null) {
            return null;
        }
        TTImage icon = ttNativeAd.getIcon();
        // An icon that exists but is not valid also yields null.
        if (icon != null && icon.isValid()) {
            return icon.getImageUrl();
        }
        return null;
    }

    /**
     * mode 视频
     */
    public static int getImageMode(TTNativeAd ttNativeAd) {
        if (ttNativeAd == null) {
            return 0;
        }
        // Image modes 5, 15 and 166 map to 2, every other mode maps to 1, and a null ad gives 0.
        return (ttNativeAd.getImageMode() == 5
                || ttNativeAd.getImageMode() == 15
                || ttNativeAd.getImageMode() == 166)
                ? 2
                : 1;
    }


    public static List<String> getImageUrls(TTNativeAd ttNativeAd) {
        List<String> image = new ArrayList<>();
        // Unlike getImageUrlsWithCover, this keeps every image URL with no validity check.
        for (TTImage i : ttNativeAd.getImageList()) {
            image.add(i.getImageUrl());
        }
        return image;
    }

    public static List<String> getImageUrlsWithCover(TTNativeAd ttNativeAd) {
        // A null or empty image list returns null even when a video cover exists. Otherwise valid
        // images come first, followed by the cover if it is valid.
        if (ttNativeAd.getImageList() == null || ttNativeAd.getImageList().isEmpty()) {
            return null;
        }
        List<String> image = new ArrayList<>();
        for (TTImage i : ttNativeAd.getImageList()) {
            if (i != null && i.isValid()) {
                image.add(i.getImageUrl());
            }
        }
        //视频
        TTImage videoImage = ttNativeAd.getVideoCoverImage();
        if (videoImage != null && videoImage.isValid()) {
            image.add(videoImage.getImageUrl());
        }
        return image;
    }

    public static boolean isVideoAd(TTNativeAd ttNativeAd) {
        // Only mode 166 counts here, a narrower test than getImageMode's.
        return ttNativeAd.getImageMode() == 166;
    }

    /**
     * 判断pro_type 是否为2
     */
    public static boolean isProType2(Map<String, Object> mediaExtraInfo) {
        try {
            if (mediaExtraInfo != null) {
                // Parses the same way as parsePrice: an Integer or a numeric String is compared
                // with 2, and other types or unparseable text give false.
                Object pro_type = mediaExtraInfo.get("pro_type");
                if (pro_type instanceof Integer) {
                    return (((Integer) pro_type) == 2);
                } else if (pro_type instanceof String) {
                    return Integer.parseInt(String.valueOf(pro_type)) == 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 过滤时长 单位ms
     */
    public static long getCacheDurationMs() {
        // 60 × 20 × 1000 = 1,200,000 ms, that is 20 minutes; the L suffix makes the product a
        // long.
        return 60 * 20 * 1000L;
    }

    public static int getInteractionType(TTNativeAd ad) {
        // SDK interaction type 4 maps to 12, and every other value maps to 10.
        if (ad.getInteractionType() == 4) {
            return 12;
        } else {
            return 10;
        }
    }
}
