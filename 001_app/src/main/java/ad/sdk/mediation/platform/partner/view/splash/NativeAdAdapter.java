package ad.sdk.mediation.platform.partner.view.splash;

import android.content.Context;

import ad.data.splash.SplashAd2;
import ad.splash.view.SplashRenderCallback;

/**
 * @desc : 原生广告适配器，继承自SplashMixAdView
 *
 * @see ad.splash.view.SplashRenderCallback
 */
public class NativeAdAdapter extends app.ad.view.splash.mix.SplashMixAdView<SplashAd2> {
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param nativeAd 开屏广告数据，基于SplashAd2类型
     * @param listener 开屏渲染回调
     *
     * @see ad.splash.view.SplashRenderCallback
     */
    public NativeAdAdapter(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        // This subclass only pins the data type to SplashAd2; all arguments go to SplashMixAdView
        // unchanged and nothing else is added.
        super(context, nativeAd, listener);
    }
}
