package ad.sdk.mediation.platform.api.special.splash;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ad.data.splash.AbstractSplashAd;
import ad.data.splash.SplashAdListener;
import ad.sdk.mediation.platform.api.ApiAdEvents;
import app.ad.request.AdRequest;
import app.ad.thirdparty.api.bridge.splash.RewardAdBase;
import app.config.store.bidding.BidResult;

/**
 * Wraps a splash ad loaded from an API source. Showing binds clicks to the container and records
 * the impression there.
 */
public class ApiSplashAd extends AbstractSplashAd<RewardAdBase> {

    public ApiSplashAd(RewardAdBase nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public int getSourceType() {
        return nativeAd == null ? 0 : nativeAd.getMaterialHeight();
    }

    @Override
    public int getShowCount() {
        return nativeAd == null ? 0 : nativeAd.getMaterialWidth();
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd != null) {
            nativeAd.onBiddingSuccess(countDown);
        }
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && nativeAd.isValid();
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void show2(ViewGroup container, SplashAdListener listener) {
        super.show2(container, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setAdListener(new ApiAdEvents(this));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        nativeAd.bindView(container);
        nativeAd.bindClickViews(clickViews, 1);
        nativeAd.recordImpression(container);
    }

    @Override
    public void reportEvent(int ecpm, int ecpmType, String adNetWorkName, BidResult result) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyWin(ecpm, ecpmType == 2 ? 2 : 1, adNetWorkName);
    }
}
