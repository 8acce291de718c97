/*
 * Wraps an SDK YdInterstitial as an InsertAd. The ad is shown during bindListener when the SDK
 * reports it ready, and bid outcomes go back through biddingResultUpload. destroy releases the SDK
 * object before the base class cleans up. Width, height and countdown queries return fixed values:
 * 0, 0 and false.
 */
package mix.adapter.interstitial;

import android.app.Activity;
import android.view.View;

import com.fl.saas.ydsdk.YdInterstitial;

import app.config.store.bidding.BidResult;
import ad.data.AdTouchHelper;
import ad.insert.InsertAd;
import ad.insert.InsertAdListener;
import app.ad.request.AdRequest;

//插屏广告
public class InterstitialAdAdapter extends InsertAd<YdInterstitial> {

    public InterstitialAdAdapter(YdInterstitial YdInterstitial, AdRequest adSlot) {
        super(YdInterstitial, adSlot);
    }

    @Override
    public void reportEvent(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd == null) {
            return;
        }
        // Sends the bid outcome with the first flag false and the given price, while setCountDown
        // sends true with the ecpm; the other arguments are not passed on.
        nativeAd.biddingResultUpload(false, price, 0);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK interstitial is released before the base class tears down its state.
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad counts as valid for 20 minutes after createTime, which is 1,200,000 ms.
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
    }

    @Override
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void attachView(View attachView) {
        AdTouchHelper.onAdViewClicked(this, attachView);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int ecpm) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.biddingResultUpload(true, ecpm, 0);
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void bindListener(Activity activity, InsertAdListener listener) {
        // The base class receives the activity and listener before show is called. If the SDK is
        // not ready at this point, nothing is shown and nothing here retries.
        super.bindListener(activity, listener);
        if (nativeAd == null) {
            return;
        }

        if (nativeAd.isReady() ) {
            nativeAd.show(activity);
        }
    }
}
