/*
 * Callback that hands the interstitial ad object to its consumer through setInsertAd.
 */
package ad.insert;

import ad.data.AdCallback;

/**
 * 插屏广告回调设置
 */
public interface InsertAdSetter extends AdCallback {
    void setInsertAd(InsertShowable ad);
}
