package ad.data.model;

import java.util.List;

import ad.data.AdCallback;
import support.annotation.nullness.NonNullAnnotation;

/**
 * Native ad loading listener
 * <p>
 * 原生广告加载监听器
 * <p>
 * Callback for handling loaded native ads
 * <p>
 * 处理加载完成的原生广告回调接口
 */
public interface NativeAdLoadListener extends AdCallback {
    /**
     * Ad loaded callback
     * <p>
     * 广告加载完成回调
     *
     * @param adObjects List of loaded native ads / 已加载的原生广告列表
     */
    void onAdLoaded(@NonNullAnnotation List<NativeAd2> adObjects);
}
