// Stand-in for Tanx's reward video ad as its callbacks hand it over.
package com.alimm.tanx.core.ad.ad.reward;

import com.alimm.tanx.core.ad.ad.base.ITanxAd;

public interface ITanxRewardVideoAd extends ITanxAd {
}
