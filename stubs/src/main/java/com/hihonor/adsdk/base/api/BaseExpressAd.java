// Stand-in for the Honor ads SDK's base ad: what every loaded ad offers, its request id, price, listener and release.
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.callback.AdListener;

public interface BaseExpressAd {
    String getRequestId();

    long getEcpm();

    void setAdListener(AdListener listener);

    void release();
}
