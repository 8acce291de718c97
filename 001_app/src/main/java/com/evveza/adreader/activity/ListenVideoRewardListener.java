/*
 * Handles the rewarded-ad callbacks for the listen-time video unlock. When the reward is granted,
 * it extends the listen expiry and reports the listen stat, plus a "12-38-4" event carrying type.
 * It then works out whether an again dialog is allowed, closes the page controller if it is
 * showing, and queues a ListenVideoRewardTask through doUIOnShow. Unlike the permission listener,
 * it leaves the listen-permission dialog alone.
 */
package com.evveza.adreader.activity;

import android.content.Context;

import java.util.HashMap;

import app.ad.request.AdRequest;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.data.AdSession;
import app.reader.core.stats.listen.ListenStatReporter;
import app.reader.core.stats.tracker.EventTracker;
import app.reader.core.stats.tracker.UserSession;
import app.core.JsonUtil;
import app.reader.tasks.reward.RewardReporter;

public class ListenVideoRewardListener implements RewardEventListener {

    public final ReadActivity readActivity;
    public final int finalUnlockMinute;
    public final int type;
    public final boolean fromAgainDlg;

    public ListenVideoRewardListener(ReadActivity readActivity, int finalUnlockMinute, int type, boolean fromAgainDlg) {
        this.readActivity = readActivity;
        this.finalUnlockMinute = finalUnlockMinute;
        this.type = type;
        this.fromAgainDlg = fromAgainDlg;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onAdClose(boolean reword, boolean isInsert) {
        RewardHelper.showRewardTip(this, reword, isInsert);
        if (fromAgainDlg) {
            HashMap<String, String> params = new HashMap<>();
            params.put("result", reword ? "1" : "2");
            EventTracker.getInstance().report("12-83-3",
                    "show", EventTracker.getInstance().buildMapParams(0, "", params));
        }
    }

    @Override
    public void onReward(Context context, AdRequest slot) {
        // Minutes stack on the later of the current expiry and now. For example, 10 minutes with
        // an expiry already past gives now + 600000 ms.
        UserSession.setListenExpireTime(finalUnlockMinute * 60000L + Math.max(UserSession.getListenExpireTime(), System.currentTimeMillis()));
        UserSession.onListenTimeChanged();
        ListenStatReporter.reportListen(readActivity,
                ReadActivity.getBookShelfItem(readActivity).getBookId(),
                ReadActivity.getBookShelfItem(readActivity).getBookType(),
                15, "show",
                finalUnlockMinute + "",
                ReadActivity.getBookShelfItem(readActivity).getSource());
        HashMap<String, String> p = new HashMap<>();
        // type goes into this event and is later passed on by the task to the unlock dialog.
        p.put("type", type + "");
        EventTracker.getInstance().report("12-38-4",
                "show", EventTracker.getInstance().buildMapParams(0, "", p));
        boolean canShowAgainDlg = false;
        // Same rule as the permission flow: feature on, durations positive, and remaining time
        // under getMaximumDuration minutes.
        if (JsonUtil.isListenAgainEnabled() && readActivity.ttsConfig != null
                && readActivity.ttsConfig.getDuration() > 0 && readActivity.ttsConfig.getMaximumDuration() > 0) {
            if (UserSession.getListenExpireTime() - System.currentTimeMillis()
                    < readActivity.ttsConfig.getMaximumDuration() * 60000L) {
                canShowAgainDlg = true;
            }
        }
        RewardReporter.notifyReward();
        // The page controller is closed before the task is queued, so it is no longer up when the
        // task shows or reopens the reader.
        if (ReadActivity.getPageController(readActivity) != null
                && ReadActivity.getPageController(readActivity).isShowing()) {
            ReadActivity.getPageController(readActivity).dismiss();
        }
        readActivity.doUIOnShow(new ListenVideoRewardTask(this, "onClickGetListenTimeVideo",
                canShowAgainDlg));
    }

    @Override
    public void onAdLoaded(AdSession info) {
        RewardHelper.handleResponse(this, info);
    }

    @Override
    public void onAdDismiss() {
        RewardHelper.onRewardClosed(this);
    }

    @Override
    public void onAdExposed() {
        RewardHelper.onRewardGranted(this);
    }

}
