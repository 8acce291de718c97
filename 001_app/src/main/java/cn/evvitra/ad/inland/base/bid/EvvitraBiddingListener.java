package cn.evvitra.ad.inland.base.bid;

import android.view.View;

/**
 * An adapter's load and display events for banner, interstitial, splash and feed ads.
 */
public interface EvvitraBiddingListener {
    void onAdBiddingSuccess(double price);

    void onAdBiddingFailure(int code, String msg);

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(int code, String msg);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdShowFailure(int code, String msg);
}
