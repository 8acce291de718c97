/*
 * Static bidding helpers keyed by provider name. setBiddingConfigs loads CpSettings by identify
 * into bidConfigs, and resolveBidding uses them to decide by random sampling whether a result
 * reports an adjusted win price, the price factor and, if allowed, the winning ad. recordSiteBid
 * and getBidResult separately keep the last bid per site id. A provider with no settings is never
 * sampled, so its result keeps the configured price.
 */
package app.config.store.bidding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import ad.config.bean.CpSettings;

public class BiddingManager {

    public static HashMap<String, CpSettings> bidConfigs = new HashMap<>();

    /**
     * 场次对应竞价
     */
    public static HashMap<Integer, BidResult> siteBids = new HashMap<>();

    /**
     * A later call for the same siteId replaces the earlier result; bidding and priceFactor stay
     * false and 0.
     */
    public static void recordSiteBid(int siteId, int price, String ad) {
        BidResult value = new BidResult();
        value.setPrice(price);
        value.setWinAd(ad);

        String string = "添加某一场景使用广告，当前场景广告位: " + siteId + " 广告价格: " + price + " 广告商: " + ad;

        siteBids.put(siteId, value);
    }

    @androidx.annotation.NonNull
    public static BidResult resolveBidding(int configInfo, String configAd, int winPrice, String winAd, boolean bidding) {
        BidResult result = new BidResult();
        // Starts from the configured price, which is replaced only when sampling hits and winAd is
        // non-empty.
        result.setPrice(configInfo);
        result.setBidding(bidding);
        boolean isControlBidding = isControlBidding(configAd);
        YYLog.logD("GDTBidding", "biddingAd:" + configAd + " getReportBean 竞胜方：" + winAd + " 竞胜价格：" + winPrice + " 是否上报其他信息: " + isControlBidding);

        if (isControlBidding) {
            // 上报是否加上竞胜价格
            if (!TextUtils.isEmpty(winAd)) {
                // With priceFactor 80 and winPrice 500, the reported price becomes 500 * 80 / 100
                // = 400.
                int price = computeWinPrice(configAd, winPrice);
                // getSampleRate returns the same priceFactor used for the price above, not
                // samplingRatio.
                int priceFactor = getSampleRate(configAd);
                String reportAd = getReportAd(configAd, winAd);

                result.setPrice(price);
                result.setPriceFactor(priceFactor);
                result.setWinAd(reportAd);
            }
        }

        YYLog.logD("GDTBidding", "biddingAd 1111 price:" + result.price + " getReportBean 竞胜方：" + result.winAd);

        return result;
    }

    /**
     * Null for a site with no recorded bid.
     */
    public static BidResult getBidResult(int siteId) {
        return siteBids.get(siteId);
    }

    public static int computeWinPrice(String biddingAd, int winPrice) {
        CpSettings cpSettings = bidConfigs.get(biddingAd);
        if (cpSettings == null) {
            return winPrice;
        } else {
            // 单位为%
            return (winPrice * cpSettings.priceFactor) / 100;
        }
    }

    public static int getSampleRate(String biddingAd) {
        CpSettings cpSettings = bidConfigs.get(biddingAd);
        if (cpSettings == null) {
            return 0;
        } else {
            return cpSettings.priceFactor;
        }
    }

    public static String getReportAd(String biddingAd, String winAd) {

        CpSettings cpSettings = bidConfigs.get(biddingAd);
        if (cpSettings == null) {
            return "";
        } else {
            // The winner's name is passed on only when isReturnInfo is 1; any other value yields
            // an empty string.
            if (cpSettings.isReturnInfo == 1) {
                return winAd;
            } else {
                return "";
            }
        }
    }

    public static boolean isControlBidding(String biddingAd) {
        if (!bidConfigs.containsKey(biddingAd)) {
            return false;
        }
        CpSettings cpSettings = bidConfigs.get(biddingAd);
        // A samplingRatio of 0 or below turns sampling off for that provider.
        if (cpSettings == null || cpSettings.samplingRatio <= 0) {
            return false;
        } else {
            boolean control = false;
            Random random = new Random();
            // 得到1-100的随机值
            int value = random.nextInt(100) + 1;
            String string = "isControlBiddingAd 333 随机值: " + value + " 配置抽样: " + cpSettings.samplingRatio;
            if (value <= cpSettings.samplingRatio) {
                control = true;
            }
            return control;
        }
    }

    public static void setBiddingConfigs(List<CpSettings> list) {
        // Cleared first so providers left out of the new list lose their settings; entries must be
        // non-null, and a repeated identify keeps the last one.
        bidConfigs.clear();
        if (list == null) {
            return;
        }
        for (CpSettings config : list) {
            bidConfigs.put(config.identify, config);
        }
        String string = "setBiddingReportConfig: " + new Gson().toJson(bidConfigs);
    }

}
