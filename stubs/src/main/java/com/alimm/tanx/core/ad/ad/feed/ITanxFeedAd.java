// Stand-in for Tanx's feed ad.
package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.ad.base.ITanxAd;

public interface ITanxFeedAd extends ITanxAd {
    /** 10/12 image, 11/13 video. */
    int getAdType();
}
