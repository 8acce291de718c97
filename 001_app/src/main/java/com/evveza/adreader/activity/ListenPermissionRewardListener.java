/*
 * Handles the rewarded-ad callbacks for the listen-permission unlock. When the reward is granted,
 * it adds finalUnlockMinute minutes of listening time and closes the permission dialog held by
 * ReadActivity. It then reports the listen stat and decides whether an "again" dialog may still be
 * offered. That decision goes to a ListenPermissionRewardTask, which is queued through
 * readActivity.doUIOnShow. The load, dismiss and exposure callbacks are handed straight to
 * RewardHelper with this listener.
 */
package com.evveza.adreader.activity;

import android.content.Context;

import java.util.HashMap;

import app.base.log.DebugLogger;
import app.ad.request.AdRequest;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.data.AdSession;
import app.reader.core.stats.listen.ListenStatReporter;
import app.reader.core.stats.tracker.EventTracker;
import app.reader.core.stats.tracker.UserSession;
import app.core.JsonUtil;
import app.reader.tasks.reward.RewardReporter;

public class ListenPermissionRewardListener implements RewardEventListener {

    public final ReadActivity readActivity;
    public final int finalUnlockMinute;
    public final boolean fromAgainDlg;

    public ListenPermissionRewardListener(ReadActivity readActivity, int finalUnlockMinute, boolean fromAgainDlg) {
        this.readActivity = readActivity;
        this.finalUnlockMinute = finalUnlockMinute;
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
            // "1" when the ad ended with a reward, "2" otherwise; this event is sent only when the
            // ad was started from the again dialog.
            params.put("result", reword ? "1" : "2");
            EventTracker.getInstance().report("12-83-3",
                    "show", EventTracker.getInstance().buildMapParams(0, "", params));
        }
    }

    @Override
    public void onReward(Context context, AdRequest slot) {
        // New time is added on top of whichever is later, the current expiry or now, so unused
        // time stacks. With 5 minutes and an expiry 2 minutes ahead, the result is now + 7
        // minutes; with an expired one it is now + 5 minutes. The 60000L makes the product long
        // arithmetic.
        UserSession.setListenExpireTime(finalUnlockMinute * 60000L + Math.max(UserSession.getListenExpireTime(), System.currentTimeMillis()));
        DebugLogger.debug("listenPermission", "onReward=" + (ReadActivity.getListenPermissionDlg(readActivity) == null)
                + "   " + Thread.currentThread().getName());
        if (ReadActivity.getListenPermissionDlg(readActivity) != null) {
            try {
                // Set before dismiss, so the flag is already true if dismiss throws.
                readActivity.isListenPermissionShown = true;
                ReadActivity.getListenPermissionDlg(readActivity).dismiss();
            } catch (Exception e) {
                DebugLogger.error("listenPermission", "onReward=", e);
                e.printStackTrace();
            }
        }
        UserSession.onListenTimeChanged();
        ListenStatReporter.reportListen(readActivity,
                ReadActivity.getBookShelfItem(readActivity).getBookId(),
                ReadActivity.getBookShelfItem(readActivity).getBookType(),
                15, "show", finalUnlockMinute + "", ReadActivity.getBookShelfItem(readActivity).getSource());
        boolean canShowAgainDlg = false;
        // The again dialog is allowed only if the feature is on, ttsConfig exists, both durations
        // are positive, and the remaining time is still below the maximum. For example, with a
        // 60-minute maximum, 45 minutes left gives true and 70 gives false.
        if (JsonUtil.isListenAgainEnabled() && readActivity.ttsConfig != null
                && readActivity.ttsConfig.getDuration() > 0 && readActivity.ttsConfig.getMaximumDuration() > 0) {
            if (UserSession.getListenExpireTime() - System.currentTimeMillis()
                    < readActivity.ttsConfig.getMaximumDuration() * 60000L) {
                canShowAgainDlg = true;
            }
        }
        RewardReporter.notifyReward();
        readActivity.doUIOnShow(new ListenPermissionRewardTask(this, "ListenPermissionExpireDlg",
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
