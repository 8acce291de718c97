/*
 * Static helpers that drive an AdContainer from outside. showRewardAd builds a reward video
 * request and wires its listener events back to RewardHelper, RewardReporter and the container.
 * requestTaskList fetches a config and passes its "extra" string to container.loadAd. Failure
 * paths in both call back into the container with the same adPosition.
 */
package app.page.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evveza.common.ClickUtil;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import app.page.model.ScreenExtra;
import app.ads.report.reward.RewardReporter;
import ad.manager2.AdManager;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.data.AdSession;
import app.ad.request.AdRequest;
import ad.sdk.RewardVideoAd2;

public final class AdHelper {

    public static View getAdView(AdContainer container) {
        return null;
    }

    public static List emptyList(AdContainer container) {
        return new ArrayList<>();
    }

    public static void onThemeApplied(AdContainer container, int id) {
    }

    public static void onRewardGranted(AdContainer container, int id) {
    }

    public static void onRewardCancelled(AdContainer container, int id) {
    }

    public static void onAdDismissed(AdContainer container) {
    }

    public static void onAdReady(AdContainer container) {
    }

    /**
     * 奖励视频
     */
    public static void showRewardAd(AdContainer container, Activity activity, int slotId, String adType, int adPosition) {
        // A fast repeat tap returns before any request object is created.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        RewardVideoAd2 slot = new RewardVideoAd2(slotId, 0, 0, adType);
        // Only slot 79 gets the notify-time and load-policy overrides; every other slot keeps the
        // constructor defaults.
        if (slotId == 79) {
            slot.setNotifyTime(1);
            slot.setAdLoadPolicy(2);
        }
        // Callbacks pass the listener itself to RewardHelper, so its handlers can identify which
        // request an event belongs to.
        slot.setHandleListener(new RewardEventListener() {

            @Override
            public void onAdDismiss() {
                RewardHelper.onRewardClosed(this);
            }

            @Override
            public void onReward(Context context, AdRequest slot) {
                RewardReporter.reportReward();
            }

            @Override
            public void onAdExposed() {
                RewardHelper.onRewardGranted(this);
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                RewardHelper.showRewardTip(this, hasReward, isInsert);
                // Without a reward the container gets setAdType(adPosition), and with one it gets
                // setTimeout(adPosition); both receive the position, not a type or a duration.
                if (!hasReward) {
                    container.setAdType(adPosition);
                } else {
                    container.setTimeout(adPosition);
                }
            }

            @Override
            public void onAdLoaded(AdSession nativeResponse) {
                RewardHelper.handleResponse(this, nativeResponse);
            }

            @Override
            public void onError(int code, String msg) {
                // A load error only refreshes the container and reports nothing to RewardHelper.
                container.refresh();
            }
        });
        // Attaching comes last, so the listener and any slot-79 settings are already in place when
        // the slot receives the activity.
        slot.attachActivity(activity);
    }

    public static void showAdView(AdContainer container, Activity activity, String adType, int adPosition) {
        // The fixed slot id 18 is used for every call, whatever the adType.
        container.showAdWithCode(activity, 18, adType, adPosition);
    }

    public static void requestTaskList(AdContainer container, Activity activity, int adPosition) {
        AdManager.fetchConfig(22, adPosition, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code returns silently, leaving the container untouched, unlike
                // onFailure, which resets it.
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    // A parse error is caught and printed, so malformed data also leaves the
                    // container unchanged.
                    ScreenExtra screenExtra = Util.Gson.jsonToObjectByMapStr(response.getData(), ScreenExtra.class);
                    if (screenExtra != null && screenExtra.getExtra() != null) {
                        container.loadAd(activity, screenExtra.getExtra(), adPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Same container call as a reward closed without reward.
                container.setAdType(adPosition);
            }
        });
    }
}
