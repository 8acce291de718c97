/*
 * Wraps an SDK rewarded video ad so the rest of the app can treat it as a RewardAdObject.
 * loadReward runs the base logic, keeps a weak reference to the caller's activity and reports the
 * win price. show, which RewardLoader calls once rendering succeeds, plays the video on that
 * activity if it still exists. Validity lasts three hours from createTime. Touch-related callbacks
 * go to AdTouchHelper, and destroy releases the SDK ad and the activity reference.
 */
package app.ad.reward;

import android.app.Activity;
import android.view.View;

import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import java.lang.ref.WeakReference;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps a EvvitraRewardedVideoAd. nativeAd and createTime come from RewardAdObject.
 */
public class RewardAd extends RewardAdObject<EvvitraRewardedVideoAd> {

    /**
     * Weak, so this wrapper does not keep the activity alive; loadReward sets it and destroy
     * clears it.
     */
    public WeakReference<Activity> activityRef;

    public RewardAd(EvvitraRewardedVideoAd nativeAd, AdRequest slot) {
        super(nativeAd, slot);
    }

    public void show(){
        // Read once into a local, so the null check and get() use the same reference.
        WeakReference<Activity> ref = activityRef;
        if (ref == null) {
            return;
        }
        Activity activity = ref.get();
        if (activity == null) {
            return;
        }
        // Each of the three guards returns silently, so a missing activity or ad gives no failure
        // callback.
        if (nativeAd != null) {
            nativeAd.showAd(activity);
        }
    }

    @Override
    public boolean isValid() {
        // The window is 3 × 60 × 60 × 1000 = 10,800,000 ms, which fits in an int. An ad created at
        // time t is valid until just before t + 10,800,000.
        long period = 3 * 60 * 60 * 1000;
        return System.currentTimeMillis() - createTime < period;
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed first, then the activity reference is dropped, and the base
        // cleanup runs last.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        super.destroy();
    }

    @Override
    public void reportEvent(int event, int fail_code, String add_info, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }


    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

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
    public boolean isTouchEnabled() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void setCountDown(int countDown) {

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
    public void loadReward(Activity activity, RewardListener listener) {
        super.loadReward(activity, listener);
        // With no SDK ad, the method returns after the base call and leaves activityRef unset, so
        // a later show does nothing.
        if (nativeAd == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);

        nativeAd.notifyWinPrice();
    }
}
