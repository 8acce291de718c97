/*
 * Wraps a loaded Sigmob reward video in the app's RewardAdObject type. loadReward gives the SDK ad
 * the real eCPM and shows it, and reportEvent and setCountDown send bidding loss and win notices
 * in CNY. isValid expires the ad a fixed time after its creation. Touch events go to
 * AdTouchHelper, and destroy frees the SDK ad before the base cleanup.
 */
package adn.sigmob.rewardvideo;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import ad.sigmob.ChannelCodeMapper;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

public class SigmobRewardVideoAd extends RewardAdObject<WindRewardVideoAd> {



    public SigmobRewardVideoAd(WindRewardVideoAd ad, AdRequest adSlot) {
        super(ad, adSlot);
    }

    @Override
    public void reportEvent(int sourceResult, int adnId, String winCp, BidResult result) {
        // The loss reason depends on adnId: 2 maps to "2000", 4 to "2001", and any other value to
        // the SDK's low-price code. The winner's cp string is sent as a mapped channel code and
        // sourceResult as the auction price. No SDK ad means no notice.
        if (nativeAd != null) {
            Map<String, Object> winNotification = new HashMap<>();
            winNotification.put("AUCTION_PRICE", sourceResult);
            winNotification.put("CURRENCY", "CNY");
            if (adnId == 2) {
                winNotification.put("LOSS_REASON", "2000");
            } else if (adnId == 4) {
                winNotification.put("LOSS_REASON", "2001");
            }else {
                winNotification.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            }

            winNotification.put("ADN_ID", ChannelCodeMapper.getChannelCode(winCp));

            nativeAd.sendLossNotificationWithInfo(winNotification);
        }
    }

    @Override
    public void destroy() {

        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }


    @Override
    public void loadReward(Activity activity, RewardListener adListener) {
        // The base class gets the activity and listener before anything is shown. The SDK ad is
        // then shown with the real eCPM as its bid price; without an SDK ad nothing is shown.
        super.loadReward(activity, adListener);

        if (nativeAd != null) {
            nativeAd.setBidEcpm(getRealEcpm());

            HashMap<String, String> options = new HashMap<>();
            nativeAd.show(options);
        }

    }

    @Override
    public boolean isValid() {
        // Same 110-minute window (6,600,000 ms, inclusive) measured from the SDK ad's creation
        // time. For example, 109 minutes old is valid and 111 minutes old is not.
        return System.currentTimeMillis() - getAdObject().getCreateTime() <= DateUtils.HOUR_IN_MILLIS + DateUtils.MINUTE_IN_MILLIS * 50;
    }

    @Override
    public int getSourceType() {
        return 0;
    }


    @Override
    public void attachView(View bannerView) {
        AdTouchHelper.onAdViewClicked(this, bannerView);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public void setCountDown(int sendEcpm) {
        // Sends a win notice with sendEcpm as the auction price and this ad's real eCPM as the
        // highest losing price, both in CNY.
        if (nativeAd != null) {
            Map<String, Object> winNotification = new HashMap<>();
            winNotification.put("AUCTION_PRICE", sendEcpm);
            winNotification.put("HIGHEST_LOSS_PRICE", getRealEcpm());
            winNotification.put("CURRENCY", "CNY");
            nativeAd.sendWinNotificationWithInfo(winNotification);
        }
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void pause() {


    }

    @Override
    public void resume() {


    }

}
