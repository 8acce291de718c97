/*
 * Holds static price helpers for ad settlement and keeps no mutable state. encryptPriceEcb turns
 * an integer price into lowercase hex of its AES/ECB/PKCS5 ciphertext under a 16-character key.
 * calculateSecondPrice derives a settlement price from the winner's price, the runner-up's price
 * and a wind factor. When a runner-up price exists, that calculation also uses the qhapi ratio
 * from AdConfigReader.
 */
package app.ad.price.crypto;

import com.evveza.common.YYLog;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ad.core2.AdSdk;
import app.ad.api.core.reader.AdConfigReader;

/**
 * 广告价格计算
 */

public class PriceCalculator {
    /**
     * Log tag for the debug messages written by encryptPriceEcb.
     */
    public static final String TAG = "CommonAdxPriceUtils";
    public static final String KEY = "YOUR_AES_KEY_16B";

    /**
     * Returns null for a null key, for a key that is not exactly 16 characters, or when the cipher
     * throws.
     */
    public static String encryptPriceEcb(int price, String secretKey) {
        String log = "encrypt price: " + price + " secretKey：" + secretKey;
        if (secretKey == null) {
            YYLog.logD(TAG, "加密key为空 price: " + price);
            return null;
        }
        if (secretKey.length() != 16) {
            YYLog.logD(TAG, "Key长度不是16位 length:" + secretKey.length());
            return null;
        }
        try {
            byte[] raw = secretKey.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // The price is encrypted as its decimal text, so 150 becomes the 3 bytes of "150".
            // Padding fills one 16-byte block, giving a 32-character hex result.
            byte[] encrypted = cipher.doFinal(String.valueOf(price).getBytes(StandardCharsets.UTF_8));
            String enc = toHexString(encrypted);
            return enc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static float getQhapiRatio() {
        float percent = AdConfigReader.getRatio("qhapi");
        // With a ratio of 1, the runner-up formula reduces to the winner's own price divided by
        // the wind factor.
        if (percent == 0) {
            return 1f;
        }
        return percent;
    }

    /**
     * 计算第二价格
     *
     * @param platformPrice     平台真实价格
     * @param platformSdkPrice  平台报价
     * @param secondBidderPrice 排名第二的平台的真实价格，不大于0时按模拟价格计算
     * @param windPercent       平台降价系数
     * @return 平台第二价格
     */
    public static int calculateSecondPrice(
            int platformPrice,
            int platformSdkPrice,
            int secondBidderPrice,
            float windPercent) {
        // 如果排名第二的平台没有真实价格，则取模拟价格
        if (secondBidderPrice <= 0) {
            float mPercent = windPercent;
            // Without a runner-up price, the winner's price is divided by the wind factor and
            // truncated, so 500 / 0.75 gives 666. A wind factor of 0 makes the float infinite, and
            // the int cast then yields Integer.MAX_VALUE.
            int mPrice = (int) (platformPrice / mPercent);
            // 如果真实价格大于1000，则按1000计算
            if (platformPrice > 1000) {
                // Winner prices above 1000 are capped at 1000 before dividing, so 1200 with a wind
                // factor of 0.85 gives 1176.
                mPrice = (int) (1000 / mPercent);
            }
            if (AdSdk.config.debug) {
                String log = "开始启航二价处理"
                        + " 启航报价：" + platformSdkPrice
                        + " 启航真实价格: " + platformPrice
                        + " 排名第二价格: " + secondBidderPrice
                        + " windPercent：" + windPercent
                        + " 排名第二的价格：" + secondBidderPrice
                        + " 结算价格：" + mPrice;
            }
            return mPrice;
        }

        float percent = getQhapiRatio();
        //((排名第一的真实价格 - 排名第二的真实价格) * 百分比 + 排名第二的价格) / 降价系数
        float diffPrice = (platformPrice - secondBidderPrice) * percent + secondBidderPrice;
        // Take winner 1000, runner-up 400, ratio 0.5 and wind 0.75: (600 × 0.5 + 400) / 0.75 =
        // 933.33, truncated to 933.
        float calculatedPrice = diffPrice / windPercent;
        //如果计算出来的价格大于第二名的6倍，则取第二名的6倍，否则取计算出来的价格
        int finalPrice;
        // The runner-up price is positive here, so the division is defined. For winner 5000,
        // runner-up 200, ratio 1 and wind 0.75, 6666 is over 6 × 200, so the result is 1200.
        if (calculatedPrice / secondBidderPrice > 6) {
            finalPrice = secondBidderPrice * 6;
        } else {
            finalPrice = (int) calculatedPrice;
        }

        if (AdSdk.config.debug) {
            String log = "开始启航二价处理"
                    + " 启航报价：" + platformSdkPrice
                    + " 启航真实价格: " + platformPrice
                    + " 排名第二价格: " + secondBidderPrice
                    + " 百分比：" + percent
                    + " windPercent：" + windPercent
                    + " 排名第二的价格：" + secondBidderPrice
                    + " 结算价格：" + finalPrice;
        }
        return finalPrice;
    }


    private static String toHexString(byte[] buf) {
        StringBuilder sb = new StringBuilder();

        String stmp;
        for (int i = 0; i < buf.length; ++i) {
            // The & 0xFF keeps bytes non-negative, so byte -1 becomes ff rather than ffffffff;
            // single digits get a leading 0.
            stmp = Integer.toHexString(buf[i] & 0xFF);
            if (stmp.length() == 1) {
                stmp = "0" + stmp;
            }
            sb.append(stmp);
        }
        return sb.toString();
    }
}
