/*
 * Static helpers that read prices, asset URLs, ids and flags from the noah SDK's native, rewarded
 * video and splash ad objects for the app's ad layer. Most readers return a neutral value for a
 * null ad: 0, an empty string, an empty list or null. calculateSecondPrice turns an ecpm into a
 * settlement price, using a fixed 0.85 divisor and a configured ratio that getPercentRatio
 * supplies.
 */
package com.evveza.ad.partner.huichuan;

import android.text.TextUtils;

import com.noah.api.NativeAd;
import com.noah.api.RewardedVideoAd;
import com.noah.api.SplashAd;
import com.noah.common.Image;
import com.evveza.common.YYLog;

import java.util.ArrayList;
import java.util.List;

import ad.manager2.AdManager;
import core.ads.config.ratio.reader.AdConfigReader;

public class HCUtils {
    /**
     * With no second bid, the price is ecpm / 0.85 truncated. For example, ecpm 850 gives 1000.
     * With a second bid, the price is the second bid plus a ratio share of the gap, divided by
     * 0.85 and capped at six times the second bid.
     */
    public static int calculateSecondPrice(int ecpm, int firstOfferEcpm, int secondOfferEcpm, String key) {
        int resultPrice = 0;
        //只有一方是没有竞价的
        if (secondOfferEcpm <= 0) {
            //兼容无竞争返回报价的一价变二价。自己底价除以百分比
            resultPrice = (int) (ecpm / 0.85F);
            // Any ecpm above 1000 settles at the fixed 1000 / 0.85 = 1176. ecpm 1000 itself also
            // gives 1176 through the formula above.
            if (ecpm > 1000){
                //结算价格最大值给个初始化
                resultPrice = (int) (1000 / 0.85F);
            }
            if (AdManager.getInstance().getConfigManager().isDebugMode()){
                String log = "开始汇川二价处理 汇川报价：" + firstOfferEcpm + " 汇川真实价格: " +  ecpm + " 排名第二价格: " + secondOfferEcpm + " windPercent：" +  0.85F + " 排名第二的价格：" + secondOfferEcpm + " 结算价格：" + resultPrice;
            }
        } else {
            // The ratio comes from configuration under the given key, and a configured 0 is
            // treated as 1.
            float currentAdRate = getPercentRatio(key);

            // Example: ecpm 1000, second 500, ratio 0.5 gives (500 + 500 * 0.5) / 0.85 = 882.35.
            // That is 1.76 times the second bid, below the cap, so the result is 882.
            float realPrice = (secondOfferEcpm + (ecpm - secondOfferEcpm) * currentAdRate) / 0.85F;

            //结算价格最多为排名第二价格的6倍
            float percent = realPrice / (float) secondOfferEcpm;
            // Example of the cap: ecpm 5000, second 100, ratio 1 gives 5882.35, which is 58.8
            // times the second bid, so the result becomes 100 * 6 = 600.
            if (percent > 6) {
                resultPrice = secondOfferEcpm * 6;
            } else {
                resultPrice = (int) realPrice;
            }
            if (AdManager.getInstance().getConfigManager().isDebugMode()){
                String log = "开始汇川二价处理 汇川报价：" + firstOfferEcpm + " 汇川真实价格: " +  ecpm + " 排名第二价格: " + secondOfferEcpm + " 百分比：" + currentAdRate +" windPercent：" +  0.85F + " 排名第二的价格：" + secondOfferEcpm + " 结算价格：" + resultPrice;
            }
        }
        return resultPrice;
    }

    /**
     * A ratio of 1 adds the whole gap, so realPrice becomes simply ecpm / 0.85.
     */
    private static float getPercentRatio(String key){
        float percent = AdConfigReader.getRatio(key);
        if (percent == 0){
            percent = 1;
        }
        return percent;
    }

    /**
     * Any non-null ad gets type 2, and only null gets 0.
     */
    public static int getBiddingType(NativeAd nativeAd){
        if (nativeAd == null){
            return 0;
        }else {
            return 2;
        }
    }

    public static String getIconUrl(NativeAd nativeAd) {
        if (nativeAd == null) {
            return null;
        }
        Image iconUrl = nativeAd.getAdAssets().getIcon();
        return iconUrl != null ? iconUrl.getUrl() : null;
    }

    public static boolean isAdValid(NativeAd nativeAd) {
        if (nativeAd == null) {
            return false;
        }

        int price = (int) (nativeAd.getAdAssets().getPrice() * 0.84);
        YYLog.logD("HCUtils","price:"+price + " isValid: "+nativeAd.getAdAssets().isValid());

        return nativeAd.getAdAssets().isValid();
    }

    public static int getAdPrice(NativeAd nativeAd) {
        if (nativeAd == null) {
            return 0;
        }
        // The SDK price is truncated to int, so a fractional price loses its decimals.
        return (int) nativeAd.getAdAssets().getPrice();
    }

    public static String getAdIdString(NativeAd nativeAd) {
        if (nativeAd == null) {
            return "";
        }

        String id = nativeAd.getAdId();
        try {
            return String.valueOf(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getAdSourceType(NativeAd nativeAd) {
        if (nativeAd == null) {
            return 0;
        }
        // App ads report source type 12 and all other ads report 10.
        return nativeAd.getAdAssets().isAppAd() ? 12 : 10;
    }

    public static boolean isDirectDownloadType(NativeAd nativeAd) {
        //判断是可直接进行下载的类型
        int createType = nativeAd.getAdAssets().getCreateType();
        // Only create types 5 and 9 count as direct download. nativeAd and its assets must be
        // non-null, because there is no check.
        return createType == 5 || createType == 9;
    }

    public static List<String> getCoverUrls(NativeAd nativeAd) {
        if (nativeAd == null) {
            return new ArrayList<>();
        }
        NativeAd.NativeAssets nativeAssets = nativeAd.getAdAssets();
        // The single cover is tried first, then the first entry of the covers list. When neither
        // yields a non-empty URL the method returns null, not an empty list.
        if (nativeAssets.getCover() != null) {
            String imgUrl = nativeAssets.getCover().getUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                return new ArrayList<String>() {{
                    add(imgUrl);
                }};
            }
        }
        if (nativeAssets.getCovers() != null && !nativeAssets.getCovers().isEmpty() && nativeAssets.getCovers().get(0) != null) {
            String imgUrl = nativeAssets.getCovers().get(0).getUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                return new ArrayList<String>() {{
                    add(imgUrl);
                }};
            }
        }
        return null;
    }
    public static int getRewardedVideoPrice(RewardedVideoAd rewardedVideoAd) {
        if (rewardedVideoAd == null) {
            return 0;
        }

        return (int) rewardedVideoAd.getPrice();
    }

    public static int getSplashAdPrice(SplashAd splashAd) {
        if (splashAd == null) {
            return 0;
        }

        return (int) splashAd.getPrice();
    }

    public static long getExpiredTime2(NativeAd nativeAd) {
        if (nativeAd == null) {
            // A null ad gets the default 45 * 60 * 1000 = 2,700,000, which is 45 minutes if read
            // as milliseconds.
            return 45 * 60 * 1000;
        }
        return nativeAd.getAdAssets().getExpiredTime();
    }

    public static int getLossReason(int yyLossReason) {
        // The app's reason 0 maps to 2, reason 4 maps to 1, and every other value maps to 5.
        if (yyLossReason == 0) {
            return 2;
        }
        return yyLossReason == 4 ? 1 : 5;
    }
}
