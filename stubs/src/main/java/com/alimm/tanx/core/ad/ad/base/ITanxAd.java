// Stand-in for Tanx's loaded-ad contract: bid, bidding outcome and release.
package com.alimm.tanx.core.ad.ad.base;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

public interface ITanxAd {
    BidInfo getBidInfo();

    TanxBiddingInfo getBiddingInfo();

    void setBiddingResult(TanxBiddingInfo info);

    void destroy();
}
