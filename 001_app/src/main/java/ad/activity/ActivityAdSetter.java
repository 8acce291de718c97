package ad.activity;

import ad.data.AdCallback;

/**
 * ActivityAdSetter
 * setActivityAd 获得 ActivityAware 对象
 */
public interface ActivityAdSetter extends AdCallback {

    /**
     * setActivityAd 获得 ActivityAware 对象
     * @param ad 广告对象
     */
    void setActivityAd(ActivityAware ad);
}
