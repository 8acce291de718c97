/*
 * Maps Baidu SDK values to the app's numeric codes and builds request parameters that carry
 * bidding results to Baidu. BaiduFeedAd and BaiduFeedAdLoader call these static helpers when they
 * wrap responses, report bid wins or losses and check cache age.
 */
package ad.platform.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import app.config.store.bidding.BidResult;
import app.config.store.bidding.BiddingManager;

public class BaiduAdUtils {
    /**
     * Returns 1 for normal image material, 2 for video, and 0 for a null response or any other
     * type.
     */
    public static int getMaterialTypeCode(NativeResponse nativeResponse){
        if (nativeResponse == null){
            return 0;
        }
        if (NativeResponse.MaterialType.NORMAL.equals(nativeResponse.getMaterialType())) {
            return 1;
        }else if (NativeResponse.MaterialType.VIDEO.equals(nativeResponse.getMaterialType())) {
            return 2;
        }
        return 0;
    }

    /**
     * Maps action type 2 to 12, type 3 to 11, and every other type to 10.
     */
    public static int getActionTypeCode(NativeResponse nativeResponse){
        if (nativeResponse.getAdActionType() == 2) {
            return 12;
        } else if (nativeResponse.getAdActionType() == 3) {
            return 11;
        }
        return 10;
    }

    /**
     * Codes the winning platform for Baidu loss reports: toutiao 1, guangdiantong 2, kuaishou 3,
     * jdsdk 8, baidu 9, and anything else or null 10.
     */
    public static int getPlatformCode(String winAd) {
        int platform = 10;
        if ("toutiao".equals(winAd)) {
            platform = 1;
        }else if ("guangdiantong".equals(winAd)) {
            platform = 2;
        }else if ("kuaishou".equals(winAd)) {
            platform = 3;
        }else if ("jdsdk".equals(winAd)) {
            platform = 8;
        }else if ("baidu".equals(winAd)) {
            platform = 9;
        }else {
            platform = 10;
        }
        return platform;
    }

    /**
     * Uses a different numbering from getPlatformCode, for custom field A: toutiao 1, baidu 2,
     * guangdiantong 3, kuaishou 4, others 5.
     */
    private static int getBiddingPlatformCode(String cpname) {
        int platform = 5;
        if ("toutiao".equals(cpname)) {
            platform = 1;
        }else if ("baidu".equals(cpname)) {
            platform = 2;
        }else if ("guangdiantong".equals(cpname)) {
            platform = 3;
        }else if ("kuaishou".equals(cpname)) {
            platform = 4;
        } else {
            platform = 5;
        }
        return platform;
    }

    /**
     * 获取当前广告eCpm
     */
    public static int parseEcpm(String eCpm) {
        // Only plain digit strings parse, so "150" gives 150 while "15.5", an empty string or null
        // gives 0. A digit string beyond int range makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(eCpm) && TextUtils.isDigitsOnly(eCpm)) {
            return Integer.parseInt(eCpm);
        }
        return 0;
    }

    public static RequestParameters buildRequestParameters(RequestParameters.Builder builder, int siteId, boolean isBidding) {

        BidResult bidReport = BiddingManager.getBidResult(siteId);

        if (bidReport != null){
            String msg = "获取某一场景使用广告，当前场景广告位: " + siteId
                    + " 广告价格: " + bidReport.price
                    + " 广告商: " + bidReport.winAd;
        } else {
            String msg = "获取某一场景使用广告为空，当前场景广告位: " + siteId;
        }


        // Bidding fields are added only when the caller asks for bidding, a bid result exists for
        // siteId and Baidu is under bidding control. Field B carries the price from
        // computeWinPrice, and field A, the winner's bidding code, is added only when getReportAd
        // returns a non-empty name.
        if (isBidding && bidReport != null && BiddingManager.isControlBidding("baidu")){
            String ad = BiddingManager.getReportAd("baidu", bidReport.winAd);
            int price  = BiddingManager.computeWinPrice("baidu", bidReport.price);

            String msg = "获取某一场景使用广告，当前场景广告位: " + siteId
                    + " 最终上报，广告价格: " + price
                    + " 广告商: " + ad;


            if (!TextUtils.isEmpty(ad)){
                builder.addCustExt("A", String.valueOf(BaiduAdUtils.getBiddingPlatformCode(bidReport.winAd)));
            }

            builder.addCustExt("B", String.valueOf(price));
        }
        return builder.build();
    }

    public static long getAdCacheDuration() {
        // 20 minutes in milliseconds (20 × 60 × 1000 = 1,200,000); BaiduFeedAd.isValid compares an
        // ad's age against it.
        return 20 * 60 *1000L;
    }

    /**
     * Maps a loss reason to the code sent to Baidu: 0 gives "202", 2 gives "900", and any other
     * value gives "203".
     */
    public static String getErrorCode(int reason) {
        String reasonStr;
        switch (reason) {
            case  0:
                reasonStr = "202";
                break;
            case  2:
                reasonStr = "900";
                break;
            default:
                reasonStr = "203";
                break;
        }
        return reasonStr;
    }
}
