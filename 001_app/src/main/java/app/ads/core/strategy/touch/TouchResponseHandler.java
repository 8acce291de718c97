/*
 * Sets an ad session's full-screen flag only when CpcConfigManager has some rank enabled, the
 * advertiser id is one of three hard-coded values, and FullScreenStrategy allows that advertiser.
 */
package app.ads.core.strategy.touch;

import ad.data.AdSession;
import ad.fullscreen3.CpcConfigManager;
import ad.fullscreen3.FullScreenStrategy;

public class TouchResponseHandler {

    public void checkAd(AdSession adSession) {
        // Cleared first so that a flag left from an earlier check never survives an early return.
        adSession.getAdObject().getExtra().setFullScreen(false);

        //  判断是否启用全屏策略，若未启用，则直接返回
        if (!CpcConfigManager.getInstance().isAnyRankEnabled()) {
            return;
        }
        String adSource = adSession.getAdObject().getCp();
        if (!"baidu".equals(adSource) && !"toutiao".equals(adSource) && !"guangdiantong".equals(adSource)) {
            return;
        }

        //  判断是否命中全屏，若命中则标记
        if (FullScreenStrategy.getInstance().canShowForCp(adSource)) {
            adSession.getAdObject().getExtra().setFullScreen(true);
            return;
        }
    }
}
