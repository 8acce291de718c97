/*
 * Lays out a successfully rendered ad view inside a LinearLayout through an AdViewRenderer, and
 * ignores render failures.
 */
package cn.evvitra.ad.inland.ad;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 原生广告渲染成功后的回调处理类
 *
 * 主要功能：
 * 1. 负责处理广告渲染成功后的布局调整
 * 2. 设置广告视图的宽高比例
 */
public final class NativeAdRenderCallback implements RenderListener {

    public final AdViewRenderer renderer;
    public final LinearLayout container;

    public NativeAdRenderCallback(AdViewRenderer renderer, LinearLayout container) {
        this.renderer = renderer;
        this.container = container;
    }

    @Override
    public final void onAdRenderSuccess(View adView) {
        // Passes 0.6666667F, two thirds, as the fixed layout factor.
        renderer.layoutAdView(container, adView, 0.6666667F);
    }

    @Override
    public final void onAdRenderFailure2(AdError2 errorCode) {

    }
}
