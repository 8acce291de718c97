// Stand-in for the OPPO (heytap) ad SDK's IHotSplashListener: load, show, click and dismiss events of a splash ad.
package com.heytap.msp.mobad.api.listener;

public interface IHotSplashListener {
    void onAdReady();

    void onAdShow(String transportData);

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(int code, String msg);
}
