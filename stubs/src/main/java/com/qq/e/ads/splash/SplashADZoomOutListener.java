// Stand-in for the Tencent (GDT) ad SDK's SplashADZoomOutListener: a splash listener that also hears the shrink-to-corner step.
package com.qq.e.ads.splash;

public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
