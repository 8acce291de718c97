// Stand-in for Tanx's feed ad.
package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.ad.base.ITanxAd;
import com.alimm.tanx.core.ad.view.TanxAdView;

public interface ITanxFeedAd extends ITanxAd {
    /** 10/12 image, 11/13 video. */
    int getAdType();

    /** Binds the ad to its view: shown once the view is on screen, clicked when the view is tapped. */
    void bindView(TanxAdView adView, OnFeedAdListener listener);

    interface OnFeedAdListener {
        void onAdShow();

        void onAdClicked();
    }
}
