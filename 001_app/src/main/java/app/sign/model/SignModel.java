/*
 * Model behind the sign-in page: sign() posts a sign-in through SignModelDelegate and, on success,
 * marks today and stores the reached level. It then reports a tracking event, grants the prize for
 * that level and posts refresh events. claimPrize() sends a separate form request and applies the
 * same prize logic. Both read the shared signData field, which must be set before either is
 * called, or they do nothing.
 */
package app.sign.model;

import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.bean.sign.SignData;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.Result;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.reader.ad.bus.event.RewardEvent;
import ad.store.AdKvStore;
import app.reader.core.stats.tracker.EventTracker;
import app.reader.core.stats.track.UserSession;
import app.reader.core.page.sign.contract.SignModelDelegate;
import app.reader.core.page.sign.contract.SignContract;
import com.evveza.adreader.view.ToastUtil;
import app.config.SignConf;
import app.config.ReadCountUtil;
import app.common.thread.task.TaskRunner;

import org.greenrobot.eventbus.EventBus;

public class SignModel extends YLModel<SignPresenter> implements SignContract {
    /**
     * Reported by sign() as autoCount + 1 under "isAuto", so the default of 1 is sent as "2".
     */
    public int autoCount = 1;
    /**
     * When set, its type is added to the sign tracking parameters under "award".
     */
    public SignData.Prize award;
    public boolean closeShade = false;
    public boolean loading = false;
    /**
     * Input for both request methods; each copies it into a local first, so a response is applied
     * to the data that was current when the request started.
     */
    public SignData signData;
    public int signType;
    public int type = 1;
    public String tag = "";
    public String source = "";

    @Override
    public Context getContext() {
        // Returns null until a presenter is attached; otherwise asks the presenter for its
        // context.
        if (this.presenter == null) {
            return null;
        }
        return ((SignPresenter) this.presenter).getContext();
    }

    /**
     * Claims the prize for the current level; nothing happens if signData is null, and any failure
     * or non-zero code is silently dropped.
     */
    public void claimPrize() {
        SignData signData2 = this.signData;
        if (signData2 != null) {
            HashMap<String, String> params = new HashMap<>();
            // The same params map is given to the URL builder and sent as the form body.
            ApiEngine.postFormASyncWithTag("", ActionUrl.getUrl(EvveZaApplication.getContext(), 117, params), params, new ApiListener() {

                @Override
                public void onResponse(ApiResponse response) {
                    // Only response code 0 counts as success; no other code has a handler.
                    if (response.getCode() == 0) {
                        SignConf.SignRecord userRecord = ReadCountUtil.getUserRecord(UserSession.getUserId());
                        // Stamps the user's stored record with today's date in yyyy-MM-dd form
                        // before saving it back.
                        userRecord.label = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                        ReadCountUtil.saveUserRecord(UserSession.getUserId(), userRecord);
                        // levelId is 1-based, and this guard keeps index levelId - 1 inside the
                        // prize list; for example, levelId 3 with three prizes picks index 2,
                        // while levelId 0 skips prize handling.
                        if (signData2.getLevelId() >= 1 && signData2.getPrizes() != null && signData2.getPrizes().size() >= signData2.getLevelId()) {
                            boolean isRefresh = false;
                            SignData.Prize pp = signData2.getPrizes().get(signData2.getLevelId() - 1);
                            // Type 1 prizes are applied by refreshing VIP info from the server;
                            // every other type is treated as a timed reward.
                            if (pp.type == 1) {
                                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                                isRefresh = true;
                            } else {
                                // unit 1 is days, 2 is minutes, anything else hours; converted to milliseconds
                                int amount = pp.amount;
                                int unit = pp.unit;
                                if (unit == 1) {
                                    amount *= 60;
                                    amount *= 24;
                                } else if (unit != 2) {
                                    amount *= 60;
                                }
                                // The final multiply is done in long; unit 1 with amount 2 gives
                                // 2*60*24 = 2880 minutes, so 172,800,000 ms, and unit 3 with
                                // amount 5 gives 300 minutes, so 18,000,000 ms.
                                long amount2 = (long) amount * 60 * 1000;
                                if (amount2 > 0) {
                                    isRefresh = true;
                                }
                                // The saved time is now plus the duration; a zero amount simply
                                // stores the current time.
                                AdKvStore.saveRewardVideoViewTime(((long) amount2) + System.currentTimeMillis());
                            }
                            // RewardEvent is posted only for a VIP prize or a positive duration.
                            if (isRefresh) {
                                EventBus.getDefault().post(new RewardEvent(false, false, true));
                            }
                            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                        }
                        // Posted on every successful response, even when the level matched no
                        // prize.
                        EventBus.getDefault().post(new RefreshPersonalEvent());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            }, true);
        }
    }

    /**
     * Posts a sign-in for signData; the callback gets true on the main thread only on success and
     * is never called on failure.
     */
    public void sign(final Result<Boolean> callback) {
        final SignData signData2 = this.signData;
        if (signData2 != null) {
            // String concatenation turns a null source into "null" rather than throwing.
            final String source2 = "" + signData2.source;
            postSign(source2, new ApiListener() {

                @Override
                public void onResponse(final ApiResponse response) {
                    if (response.getCode() == 0) {
                        ReadCountUtil.markUserToday(UserSession.getUserId());
                        HashMap<String, String> txt = new HashMap<>();
                        txt.put("type", "" + SignModel.this.type);
                        txt.put("id", "" + signData2.getId());
                        txt.put("source", "" + signData2.source);
                        txt.put("isCloseShade", "" + signData2.getIsCloseShade());
                        // Tracking parameters are built from this model's fields and the sign data
                        // taken at call time.
                        txt.put("isAuto", "" + (SignModel.this.autoCount + 1));
                        if (SignModel.this.award != null) {
                            txt.put("award", "" + SignModel.this.award.type);
                        }
                        txt.put("id", "" + signData2.getId());
                        SignConf.SignRecord userRecord = ReadCountUtil.getUserRecord(UserSession.getUserId());
                        // Stores the reached level as the record's count, so the saved record
                        // follows the server's level.
                        userRecord.count = signData2.getLevelId();
                        ReadCountUtil.saveUserRecord(UserSession.getUserId(), userRecord);
                        // Sent only after a successful sign, with the parameters built above.
                        EventTracker.getInstance().report("30-11-6", "show", EventTracker.getInstance().buildParams(0, "", txt));
                        // Same prize handling as claimPrize(): the 1-based levelId picks the
                        // prize, then it is applied as VIP or as a timed reward.
                        if (signData2.getLevelId() >= 1 && signData2.getPrizes() != null && signData2.getPrizes().size() >= signData2.getLevelId()) {
                            boolean isRefresh = false;
                            SignData.Prize pp = signData2.getPrizes().get(signData2.getLevelId() - 1);
                            if (pp.type == 1) {
                                UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                                isRefresh = true;
                            } else {
                                // unit 1 is days, 2 is minutes, anything else hours; converted to milliseconds
                                int amount = pp.amount;
                                int unit = pp.unit;
                                if (unit == 1) {
                                    amount *= 60;
                                    amount *= 24;
                                } else if (unit != 2) {
                                    amount *= 60;
                                }
                                // Minutes times 60 * 1000 in long; unit 2 with amount 30 gives
                                // 1,800,000 ms.
                                long amount2 = (long) amount * 60 * 1000;
                                if (amount2 > 0) {
                                    isRefresh = true;
                                }
                                AdKvStore.saveRewardVideoViewTime(((long) amount2) + System.currentTimeMillis());
                            }
                            if (isRefresh) {
                                EventBus.getDefault().post(new RewardEvent(false, false, true));
                            }
                            UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                        }
                        // SignSuccessEvent goes out before RefreshPersonalEvent on every success.
                        EventBus.getDefault().post(new SignSuccessEvent());
                        EventBus.getDefault().post(new RefreshPersonalEvent());
                        // Hops to the main thread for the callback; the return keeps the error
                        // branch below from also running.
                        TaskRunner.runOn(Dispatcher.MAIN, new Runnable() {

                            public void run() {
                                if (callback != null) {
                                    callback.callBack(true);
                                }
                            }
                        });
                        return;
                    }
                    // Any non-zero code shows the server message as a toast on the main thread.
                    TaskRunner.runOn(Dispatcher.MAIN, new Runnable() {

                        public void run() {
                            ToastUtil.show(Util.getApp(), response.getMsg(), 0);
                            // the sign data is outdated, reload it
                            if (response.getCode() == 115107) {
                                // The reloaded data goes straight to the presenter's showSignData;
                                // the sign itself is not retried.
                                SignModel.this.requestSignData(new Result<SignData>() {

                                    @Override
                                    public void callBack(SignData signData) {
                                        ((SignPresenter) SignModel.this.presenter).showSignData(signData);
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
    }

    @Override
    public void requestSignData(Result result) {
        SignModelDelegate.requestSignData(this, result);
    }

    @Override
    public void postSign(String str, ApiListener apiListener) {
        SignModelDelegate.postSign(this, str, apiListener);
    }
}
