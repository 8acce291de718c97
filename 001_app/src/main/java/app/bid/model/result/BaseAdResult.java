/*
 * Wraps a NativeAd2 behind the AdResult interface and adds bid pricing on top. setNativeAd stores
 * the ad and derives triggerMode and shakeSensitivity. While nativeAd is null, every delegating
 * method returns a neutral default (0, empty string, false, or 1 for ratios) or does nothing.
 * Pricing reads the BidConfig attached to the ad: getEcpm scales the raw ecpm by ecpmPercent, and
 * onBiddingSuccess either forwards the given price or computes a second-price settlement through
 * calculateSettlePrice. onDestroy clears nativeAd, so later calls fall back to the defaults.
 */
package app.bid.model.result;

import com.evveza.common.YYLog;

import ad.core2.AdSdk;
import app.bid.model.BidConfig;
import ad.sdk.api.core.nativead.NativeAd2;
import app.ad.price.crypto.PriceCalculator;

/**
 * ad response data base
 */
public abstract class BaseAdResult implements AdResult {

    /**
     * Tag used only by the onBiddingSuccess debug logs.
     */
    private static final String TAG = "ApiBaseResponse";

    /**
     * Written only on the bivalence path of onBiddingSuccess, so otherwise it keeps 0 or its
     * previous value.
     */
    public int settlePrice;
    public NativeAd2 nativeAd;
    /**
     * Resolved in setNativeAd; only the value 1 turns on a shake sensitivity.
     */
    public int triggerMode; // 触发模式

    /**
     * Positive only when triggerMode is 1 and a positive level was configured; hasWindPercent
     * reports this.
     */
    public float shakeSensitivity = 0; // 摇一摇灵敏度

    /**
     * Share of the margin over the second price that is kept in the settlement. It is 1 when there
     * is no ad or no BidConfig, and 0 when the config never set it.
     */
    public float getPercent() {
        if (nativeAd == null) {
            return 1F;
        }
        BidConfig apiSlot = nativeAd.getBridgeSlot();
        if (apiSlot == null) {
            return 1;
        }
        return apiSlot.percent;
    }

    /**
     * Divisor applied to every non-qhapi settlement in calculateSettlePrice, with the same
     * fallback of 1 when the ad or config is missing.
     */
    public float getWindPercent() {
        if (nativeAd == null) {
            return 1F;
        }
        BidConfig apiSlot = nativeAd.getBridgeSlot();
        if (apiSlot == null) {
            return 1;
        }
        return apiSlot.windPercent;
    }

    /**
     * Selects second-price settlement in onBiddingSuccess; false without an ad or config.
     */
    public boolean isBivalence() {
        if (nativeAd == null) {
            return false;
        }
        BidConfig apiSlot = nativeAd.getBridgeSlot();
        if (apiSlot == null) {
            return false;
        }
        return apiSlot.bivalence;
    }


    /**
     * generalNativeAd must be non-null, because it is dereferenced before any check.
     */
    public void setNativeAd(NativeAd2 generalNativeAd) {
        this.nativeAd = generalNativeAd;
        triggerMode = generalNativeAd.getAdLevel();
        // An ad level of 0 falls back to the slot's triggerMode.
        if (triggerMode == 0) {
            triggerMode = generalNativeAd.getApiSlot().triggerMode;
        }
        if (triggerMode == 1) {//摇一摇优先使用内部配置的灵敏度
            // Example: a platform value of 5 gives 0.5. A value of 0 or less leads to the slot's
            // sensibility, scaled by the same 0.1.
            shakeSensitivity = 0.1F * generalNativeAd.getPlatform();
            if (shakeSensitivity <= 0) {//内部没有配置灵敏度的时候使用外部灵敏度
                shakeSensitivity = 0.1F * generalNativeAd.getApiSlot().sensibility;
            }
        } else {
            // Any mode other than 1 clears the sensitivity, so hasWindPercent returns false.
            shakeSensitivity = 0;
        }

        String logTriggerMode = "setNativeAd 外部触发方式: " +
                generalNativeAd.getApiSlot().triggerMode +
                " 内部触发方式：" +
                generalNativeAd.getAdLevel() +
                " 外部灵敏度：" +
                generalNativeAd.getApiSlot().sensibility +
                " 内部灵敏度：" +
                generalNativeAd.getPlatform() +
                " 触发模式：" +
                triggerMode +
                " 摇一摇灵敏度：" +
                shakeSensitivity;
    }

    public int getAdType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdType();
    }

    /**
     * Bid price is the raw ecpm times ecpmPercent, truncated toward zero: a raw price of 1000 with
     * ecpmPercent 0.85 gives 850.
     */
    public int getEcpm() {
        if (nativeAd == null) {
            return 0;
        }
        YYLog.logD("YYDspNativeAdObj", "广告商dsp" + nativeAd.getChannelName() + " 广告返回价格:" + getRawEcpm() + " 比例（仅拼多多二价使用）: " + getEcpmPercent() + " 权重:" + nativeAd.getSlotIndex() / 100F);
        YYLog.logD("YYDspNativeAdObj", "返回的价格：" + (int) (getRawEcpm() * getEcpmPercent()));
        return (int) (getRawEcpm() * getEcpmPercent());
    }

    public String getId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getId();
    }

    public String getRequestId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getRequestId();
    }

    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }

    /**
     * Nulls nativeAd after destroying it, so a second call and every later getter take the null
     * branch.
     */
    public void onDestroy() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onDestroy();
        nativeAd = null;
    }

    public void onPause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    public void onResume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }

    public int getBidSource() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidType();
    }

    /**
     * 计算二价结算价格
     */
    public int calculateSettlePrice(int secondPrice) {
        if (nativeAd == null) {
            return 0;
        }
        // The qhapi channel hands both the scaled and the raw ecpm to PriceCalculator; every other
        // channel uses the formula below.
        float windPercent = getWindPercent();
        if ("qhapi".equals(nativeAd.getChannelName())) {
            return PriceCalculator.calculateSecondPrice(getEcpm(), getRawEcpm(), secondPrice, windPercent);
        } else {
            // With no second price (0 or negative), the settlement is the own price divided by
            // windPercent: ecpm 800 with windPercent 0.8 gives 1000.
            if (secondPrice <= 0) {
                return (int) ((getEcpm() / windPercent));
            } else {
                float percent = getPercent();
                // The debug branch only builds log text for two channels and does not change the
                // returned price.
                if (AdSdk.DebugConfig.enabled) {
                    if ("pdd".equals(nativeAd.getChannelName())) {
                        String log = "开始拼多多二价处理 拼多多报价：" + getRawEcpm()
                                + " 拼多多真实价格: " + getEcpm() +
                                " 排名第二价格: " + secondPrice +
                                " 百分比：" + percent +
                                " windPercent：" + windPercent +
                                " 排名第二的价格：" + secondPrice +
                                " 结算价格："
                                + (int) ((((getEcpm() - secondPrice) * percent + secondPrice) / windPercent));

                    } else if ("meituan".equals(nativeAd.getChannelName())) {
                        String log = "开始美团二价处理 美团报价：" + getRawEcpm()
                                + " mt真实价格: " + getEcpm() +
                                " 排名第二价格: " + secondPrice +
                                " 百分比：" + percent +
                                " windPercent：" + windPercent +
                                " 排名第二的价格：" + secondPrice +
                                " 结算价格："
                                + (int) ((((getEcpm() - secondPrice) * percent + secondPrice) / windPercent));
                    }
                }
                // Keeps percent of the margin, then divides by windPercent: ecpm 1000, second
                // price 600, percent 0.5 and windPercent 1 give (400 * 0.5 + 600) / 1 = 800. The
                // margin is int arithmetic; the rest is float, truncated at the end.
                return (int) ((((getEcpm() - secondPrice) * percent + secondPrice) / windPercent));
            }
        }
    }

    /**
     * Scale applied by getEcpm; it is 1 without an ad or config.
     */
    public float getEcpmPercent() {
        if (nativeAd == null) {
            return 1F;
        }
        BidConfig apiSlot = nativeAd.getBridgeSlot();
        if (apiSlot == null) {
            return 1;
        }
        return apiSlot.ecpmPercent;
    }

    /**
     * Unscaled price as reported by the ad, before ecpmPercent is applied.
     */
    public int getRawEcpm() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getEcpm();
    }

    public String getDspName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getChannelName();
    }

    /**
     * With bivalence, priceRank is used as the second price, and the computed settlement is stored
     * in settlePrice and sent to the ad. Otherwise priceRank is sent unchanged and settlePrice is
     * left as it is.
     */
    public void onBiddingSuccess(int priceRank) {
        if (nativeAd == null) {
            YYLog.logD(TAG, "biddingSuccess return: ");
            return;
        }
        if (isBivalence()) {
            YYLog.logD(TAG, "isBivalence: ");
            settlePrice = calculateSettlePrice(priceRank);
            nativeAd.setPrice(settlePrice);
        } else {
            YYLog.logD(TAG, "isBivalence false");
            nativeAd.setPrice(priceRank);
        }
    }

    /**
     * Reflects only the last settlement computed on the bivalence path.
     */
    public int getSettlePrice() {
        return settlePrice;
    }

    /**
     * Fixed defaults that subclasses can override: book id, priority and sort order are 0, extra
     * is empty, isBidding is false, and creative and slot ids are null.
     */
    @Override
    public int getBookId() {
        return 0;
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }


    /**
     * Constant 100 for every result of this class unless a subclass overrides it.
     */
    public int getFullWeight() {
        return 100;
    }

    @Override
    public boolean isBidding() {
        return false;
    }

    @Override
    public String getCreativeId() {
        return null;
    }

    @Override
    public String getSlotId() {
        return null;
    }

    /**
     * Reports the ad's format; the bid type is reported by getBidSource instead.
     */
    @Override
    public int getAdSource() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdFormat();
    }

    /**
     * Forwards the win notice to the ad's reportEvent; the call is ignored before setNativeAd or
     * after onDestroy.
     */
    @Override
    public void notifyWin(int price, int reason, String winAd) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.reportEvent(price, reason, winAd);
    }

    /**
     * True only when setNativeAd resolved shake mode with a positive sensitivity.
     */
    @Override
    public boolean hasWindPercent() {
        return shakeSensitivity > 0;
    }
}
