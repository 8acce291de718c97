package ad.sdk.mediation.platform.api.special.insert;

import android.app.Activity;

import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import ad.sdk.mediation.platform.api.ApiAdEvents;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps an insert ad loaded from an API source; binding the listener also shows it.
 */
public class ApiInsertAd extends InsertAd<ad.sdk.insertad.InsertAd> {

    public ApiInsertAd(ad.sdk.insertad.InsertAd nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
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
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void setCountDown(int countDown) {
        if (nativeAd != null) {
            nativeAd.onBiddingSuccess(countDown);
        }
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && nativeAd.isValid() && !nativeAd.isExpired();
    }

    @Override
    public boolean isClicked() {
        return nativeAd != null && nativeAd.isClicked();
    }

    @Override
    public void reportEvent(int ecpm, int ecpmType, String adNetWorkName, BidResult result) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.notifyWin(ecpm, ecpmType == 2 ? 2 : 1, adNetWorkName);
    }

    @Override
    public void bindListener(Activity activity, InsertAdListener adListener) {
        super.bindListener(activity, adListener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.show(activity, new ApiAdEvents(this) {
            @Override
            public void onAdClose() {
                ApiInsertAd.this.onAdClose();
            }

            @Override
            public void onAdClick() {
                nativeAd.markClicked();
                super.onAdClick();
            }
        });
    }
}
