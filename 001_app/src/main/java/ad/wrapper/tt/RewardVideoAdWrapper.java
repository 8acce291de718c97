package ad.wrapper.tt;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.l0;

import java.util.Map;

/**
 * 激励视频广告包装，listener需要增加上报逻辑，其余为代理
 */
public class RewardVideoAdWrapper extends BiddingAdWrapper<TTRewardVideoAd> implements TTRewardVideoAd {

    private final RewardListener rewardListener = new RewardListener(slotId, adType);

    public RewardVideoAdWrapper(TTRewardVideoAd ad, String slotId, int adType) {
        super(ad, slotId, adType);
        // The holder is registered once; setRewardAdInteractionListener only swaps the listener
        // inside it.
        this.ad.setRewardAdInteractionListener(rewardListener);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return this.ad.getMediaExtraInfo();
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener.setListener(listener);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        this.ad.showRewardVideoAd(activity);
    }

    /**
     * Show and bar clicks are reported through l0 as for the other ad types; the other events are
     * forwarded only.
     */
    public static class RewardListener extends ListenerHolder<TTRewardVideoAd.RewardAdInteractionListener>
            implements TTRewardVideoAd.RewardAdInteractionListener {
        public RewardListener(String slotId, int adType) {
            super(slotId, adType);
        }

        @Override
        public void onAdShow() {
            l0.b(slotId, adType);
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            l0.a(slotId, adType);
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (listener != null) {
                listener.onVideoError();
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            if (listener != null) {
                listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
            }
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            if (listener != null) {
                listener.onRewardArrived(isRewardValid, rewardType, extraInfo);
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    }
}
