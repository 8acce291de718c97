/*
 * Claims VIP rewards from the server and plays rewarded video ads that lead to such a claim.
 * showRewardAd plays an ad for a given placement. When the ad closes with a reward, it calls
 * claimVipReward, which posts the claim, shows a toast, refreshes the user's VIP info and then
 * runs the caller's callback. loadAndShowRewardAd first fetches the ad configuration, then passes
 * its extra field to showRewardAd as the placement. Server results are moved to the main thread
 * before toasts and callbacks run.
 */
package app.reader.exchange;

import android.app.Activity;
import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.common.coroutine.task.TaskRunner;
import ad.manager2.AdManager;
import ad.data.AdSession;
import app.ad.request.AdRequest;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.sdk.RewardVideoAd2;
import app.core.LayoutConfig;
import app.reader.base.stats.event.EventTracker;
import com.evveza.adreader.view.ToastUtil;
import app.reader.page.ad.config.model.PageAdModel;
import app.reader.report.reward.RewardReporter;

/**
 * VIP奖励领取 + 激励广告播放
 */
public class VipRewardHelper {

    /**
     * 领取VIP奖励，成功后刷新用户数据并回调
     */
    public static void claimVipRewardFor(VipRewardHelper helper, Runnable callback) {
        // Static entry point to the private claim, used from inside the ad listener with the
        // enclosing instance.
        helper.claimVipReward(callback);
    }

    /**
     * Posts the claim with an empty parameter map, which ActionUrl.getUrl also receives when it
     * builds the address. The callback runs only after a successful claim and a finished VIP info
     * refresh.
     */
    private void claimVipReward(Runnable callback) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 125, params);
        ApiEngine.postFormASyncWithTag("", url, params, new ApiListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // Network callbacks may arrive off the main thread, so the toast is posted to it.
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    ToastUtil.show(Util.getApp(), msg, 0);
                });
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    if (apiResponse.getCode() == 0) {
                        Object data = apiResponse.getData();
                        // Untyped JSON numbers come in as Double, so a reward of 1 arrives as 1.0.
                        // A value of zero, a negative value or a non-numeric value passes
                        // silently, with no toast and no callback.
                        if (data instanceof Double && (Double) data > 0) {
                            ToastUtil.show(Util.getApp(), "领取成功", 0);
                            // The callback waits for the VIP info refresh, so the UI it updates
                            // sees the new membership state; the refresh result itself is ignored.
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, (count, obj) -> {
                                if (callback != null) {
                                    callback.run();
                                }
                            });
                        }
                    } else {
                        // A non-zero code shows the server's message and does not run the
                        // callback.
                        ToastUtil.show(Util.getApp(), apiResponse.getMsg(), 0);
                    }
                });
            }
        }, true);
    }

    /**
     * 领取赠送奖励
     *
     * @param callback 成功后的回调
     */
    public void claimBonusReward(Runnable callback) {
        // Follows the same steps and success rule as claimVipReward, but with action 126 in place
        // of 125.
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 126, params);
        ApiEngine.postFormASyncWithTag("", url, params, new ApiListener() {
            @Override
            public void onFailure(int errorCode, String msg) {
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    ToastUtil.show(Util.getApp(), msg, 0);
                });
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    if (apiResponse.getCode() == 0) {
                        Object data = apiResponse.getData();
                        if (data instanceof Double && (Double) data > 0) {
                            ToastUtil.show(Util.getApp(), "领取成功", 0);
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, (count, obj) -> {
                                if (callback != null) {
                                    callback.run();
                                }
                            });
                        }
                    } else {
                        ToastUtil.show(Util.getApp(), apiResponse.getMsg(), 0);
                    }
                });
            }
        }, true);
    }

    /**
     * 播放激励广告
     *
     * @param activity     宿主Activity
     * @param adPlaceId    广告配置中的extra
     * @param countdownReward 关联的countdownReward（可null，用于上报）
     * @param onRewardFinish 领取成功后的回调（刷新UI等）
     */
    public void showRewardAd(Activity activity, String adPlaceId, UserReadCfg.CountdownLayerBean countdownReward, Runnable onRewardFinish) {
        // Each call builds a new ad object. The listener below is set before attachActivity so
        // that no event is missed.
        RewardVideoAd2 rewardAd = new RewardVideoAd2(18, 0, 0, adPlaceId);
        rewardAd.setHandleListener(new RewardEventListener() {
            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                // Lets RewardHelper show its own tip based on whether the reward was earned before
                // the main-thread handling runs.
                RewardHelper.showRewardTip(this, hasReward, isInsert);
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    // An ad closed before it earned the reward gives only a toast: no claim and no
                    // report.
                    if (!hasReward) {
                        ToastUtil.show(Util.getApp(), "未达到时长无法获取翻倍奖励，请继续观看", 0);
                        return;
                    }
                    // 看完激励广告后领取奖励
                    claimVipRewardFor(VipRewardHelper.this, onRewardFinish);
                    if (countdownReward != null) {
                        HashMap<String, String> reportMap = new HashMap<>();
                        // The id and award way are sent as strings, so for example 5 and 2 become
                        // "5" and "2".
                        reportMap.put("id", countdownReward.getId() + "");
                        reportMap.put("type", countdownReward.getAwardWay() + "");
                        EventTracker.getInstance().trackEvent(LayoutConfig.EVENT_COUNTDOWN_AWARD, "show", EventTracker.getInstance().buildParams(0, "", reportMap));
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                TaskRunner.postTask(Dispatcher.MAIN, () -> {
                    // Every ad error shows the same generic toast; the error code and message are
                    // not shown to the user.
                    ToastUtil.show(Util.getApp(), "休息一下再试", 0);
                });
            }

            @Override
            public void onReward(Context context, AdRequest adRequest) {
                // Reports the reward as soon as the ad SDK grants it, separately from the claim
                // made when the ad closes.
                RewardReporter.reportReward();
            }

            @Override
            public void onAdExposed() {
                RewardHelper.onRewardGranted(this);
            }

            @Override
            public void onAdDismiss() {
                RewardHelper.onRewardClosed(this);
            }

            @Override
            public void onAdLoaded(AdSession adResponse) {
                RewardHelper.handleResponse(this, adResponse);
            }
        });
        rewardAd.attachActivity(activity);
    }

    /**
     * 请求并播放激励广告（带广告配置拉取）
     */
    public void loadAndShowRewardAd(Activity hostActivity, UserReadCfg.CountdownLayerBean countdownReward, Runnable onRewardFinish) {
        // On a non-zero code, an unparsable config, a missing extra or a null activity, nothing is
        // shown and the caller is not told.
        AdManager.fetchConfig(27, 0, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                try {
                    // The config is converted from the response data into a PageAdModel; its extra
                    // field carries the ad placement id.
                    PageAdModel pageModel = (PageAdModel) Util.Gson.jsonToObjectByMapStr(response.getData(), PageAdModel.class);
                    if (pageModel != null && pageModel.getExtra() != null && hostActivity != null) {
                        showRewardAd(hostActivity, pageModel.getExtra(), countdownReward, onRewardFinish);
                    }
                } catch (Exception e) {
                    // Any parsing or show failure is only printed, so the caller gets no callback
                    // in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }
}
