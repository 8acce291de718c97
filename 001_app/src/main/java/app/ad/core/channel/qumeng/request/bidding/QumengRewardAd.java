package app.ad.core.channel.qumeng.request.bidding;

import android.app.Activity;
import android.view.View;

import com.qumeng.advlib.core.IMultiAdObject;

import ad.data.AdTouchHelper;
import ad.reward2.RewardAdObject;
import ad.reward2.RewardListener;
import app.ad.qumeng.QumengAdUtils;
import app.ad.request.AdRequest;
import app.config.store.bidding.BidResult;

/**
 * Wraps a Qumeng reward video for the app's reward flow.
 */
public class QumengRewardAd extends RewardAdObject<IMultiAdObject> {

    public QumengRewardAd(IMultiAdObject nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        super.loadReward(activity, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.showRewardVideo(activity, new IMultiAdObject.RewardEventListener() {
            @Override
            public void onObShow() {
                onAdLoad();
            }

            @Override
            public void onObClicked() {
                onAdShow2();
            }

            @Override
            public void onReward() {
                notifyReward();
            }

            @Override
            public void onObClose() {
                onAdClose();
            }
        });
    }

    @Override
    public boolean isValid() {
        return System.currentTimeMillis() - createTime < QumengAdUtils.getAdExpireMillis();
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    @Override
    public boolean isCountingDown() {
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void setCountDown(int price) {
        if (nativeAd != null) {
            nativeAd.winNotice(price);
        }
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    /**
     * Codes 2, 4 and 0 send a loss notice with "1001", "1002" and "100", as the splash ad does.
     */
    @Override
    public void reportEvent(int price, int code, String winAd, BidResult bidResult) {
        if (nativeAd == null) {
            return;
        }
        if (code == 2) {
            nativeAd.lossNotice(price, "1001", QumengAdUtils.mapChannelName(winAd));
        } else if (code == 4) {
            nativeAd.lossNotice(price, "1002", QumengAdUtils.mapChannelName(winAd));
        } else if (code == 0) {
            nativeAd.lossNotice(price, "100", QumengAdUtils.mapChannelName(winAd));
        }
    }
}
