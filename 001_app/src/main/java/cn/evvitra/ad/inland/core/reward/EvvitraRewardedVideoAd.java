package cn.evvitra.ad.inland.core.reward;

import android.app.Activity;

import cn.evvitra.ad.inland.core.EvvitraSlotAd;
import cn.evvitra.ad.inland.core.LoadAdSourceManager;
import cn.evvitra.ad.inland.core.RewardVideoRequest;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * A reward video: loads through the slot's bidding and waterfall sources, then plays the winner.
 */
public class EvvitraRewardedVideoAd extends EvvitraSlotAd<EvvitraRewardVideoListener> {
    private final Activity activity;

    public EvvitraRewardedVideoAd(Activity activity, EvvitraSlotConfig slotConfig) {
        super("EvvitraRewardedVideoAd", activity, slotConfig);
        this.activity = activity;
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void load(LoadAdSourceManager manager) {
        manager.loadRewardVideo(new RewardVideoRequest(listener));
    }

    public void showAd(Activity showActivity) {
        LoadAdSourceManager winner = readyManager();
        if (winner != null) {
            winner.showRewardVideo(showActivity != null ? showActivity : activity);
        }
    }

    public void notifyWinPrice() {
        if (manager != null) {
            manager.notifyRewardVideoWinPrice();
        }
    }
}
