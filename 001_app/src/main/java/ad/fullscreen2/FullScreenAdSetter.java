package ad.fullscreen2;

import ad.data.AdCallback;

/**
 * 整屏广告回调设置
 */
public interface FullScreenAdSetter extends AdCallback {
    /**
     * 设置全屏广告
     * @param ad    全屏广告展示对象
     */
    void setFullScreenAd(FullScreenShowable ad);
}
