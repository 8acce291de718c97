/*
 * Runs a chapter-end panel in the reader where each cash item is unlocked by watching a reward
 * video and then withdrawn to Alipay. Today's per-item progress lives in localData, loaded from
 * WithdrawLocalCache in the constructor and saved back after each change. shouldShow decides per
 * chapter using start chapter, chapter spacing, available height and an exposure cap, and onShown
 * then redraws items and tip text and records the exposure. A click on an unlocked item plays a
 * RewardVideoAd2 whose callbacks mark the item and call withdraw. withdraw requires login, an
 * installed Alipay and a bound account before notifying the server, and a cooldown of adInterval
 * seconds after each rewarded video drives a countdown tip.
 */
package app.reader.chapterend.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.ad.R;
import com.evveza.ad.api.AdApi;
import com.evveza.ad.reader.bean.WithdrawLocalData;
import com.evveza.ad.reader.view.RewardWithdrawItem;
import com.evveza.ad.reader.view.RewardWithdrawView;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.manager2.AdManager;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.data.AdSession;
import app.ad.request.AdRequest;
import ad.sdk.RewardVideoAd2;
import app.ad.util.AdKeyBuilder;
import app.main.book.business.auth.AlipayAuthHelper;
import app.reader.core.stat.event.EventTracker;
import app.main.book.business.data.UserSession;
import zd.z1.z8.zm.zn.u.p.cache.WithdrawLocalCache;
import com.evveza.adreader.view.ToastUtil;
import reader.app.state.AppState;
import app.main.mode.ModeManager;
import app.main.stat.reward.RewardReporter;

public class RewardWithdrawPresenter extends ChapterEndBaseView {

    /**
     * Today's state; itemStatus, tipsIndex, exposedCount and lastSucceedTime are changed here and
     * persisted through WithdrawLocalCache.save.
     */
    public WithdrawLocalData localData;

    /**
     * Index of the last clicked item; onAttach hands it back to withdraw after a login round trip.
     */
    public int selectedIndex;

    /**
     * Set in onReward and read in onAdClose, so the ad-type check on close depends on onReward
     * having run first.
     */
    public AdRequest rewardSlot;

    /**
     * Computed once from dp; shouldShow requires params.remainHeight to hold all three, 5 + 230 +
     * 10 = 245 dp.
     */
    public final int topMargin = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 5);
    public final int bottomMargin = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 10);
    public final int defaultHeight = (int) ScreenUtils.dpToPx(AdManager.getContext2(), 230);

    // 已经曝光的章节
    public HashMap<Integer, Integer> exposedChapters = new HashMap<>();
    /**
     * Chapters rejected for being too close to the last exposure; once recorded, shouldShow keeps
     * rejecting them for this instance. Only the keys are consulted.
     */
    public HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    /**
     * validChapterNo of the last exposed chapter, the anchor for the spacing check in shouldShow.
     */
    public int lastExposureIndex = 0;

    /**
     * Guards the one-time seeding of lastExposureIndex in shouldShow.
     */
    public boolean initialized = false;

    /**
     * Blocks a second server notify while one is in flight; cleared in the failure callback and at
     * the end of handleSuccess.
     */
    public boolean requesting = false;
    /**
     * Set when withdraw sends the user to log in; onAttach retries withdraw while it is set and
     * onResume clears it.
     */
    public boolean needLogin = false;
    /**
     * True for a withdraw started by a click, false when a reward callback starts it; onAttach
     * passes it back as isManual.
     */
    public boolean pendingWithdraw;

    public RewardWithdrawView withdrawView;

    public CountDownTimer countDownTimer;

    /**
     * Tips indexed by localData.tipsIndex, which grows by one per rewarded video and is clamped to
     * the last entry.
     */
    public CharSequence[] tipTexts = new CharSequence[4];

    /**
     * The same bold span bolds characters 6 to 8 of each tip, the space and the two-digit count.
     */
    public RewardWithdrawPresenter() {
        SpannableString text1 = new SpannableString("现金红包仅剩 99 个，点击提现秒到账");
        StyleSpan span = new StyleSpan(android.graphics.Typeface.BOLD);
        text1.setSpan(span, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[0] = text1;

        SpannableString text2 = new SpannableString("现金红包仅剩 66 个，点击提现秒到账");
        text2.setSpan(span, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[1] = text2;

        SpannableString text3 = new SpannableString("现金红包仅剩 18 个，点击提现秒到账");
        text3.setSpan(span, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipTexts[2] = text3;

        tipTexts[3] = "今日红包已全部领取，明天再来领取吧";

        // 读取缓存状态数据
        localData = WithdrawLocalCache.loadToday();
    }

    /**
     * Callback of checkBinding: on success the returned account goes to authorizeAlipay on the UI
     * thread, otherwise the error text is shown.
     */
    private void handleWithdrawResult(boolean isManual, int clickIndex, boolean success, String alipayAccount, String errorDesc) {
        if (success) {
            rootView.post(() -> authorizeAlipay(alipayAccount, isManual, clickIndex));
        } else {
            showMessage(errorDesc);
        }
    }

    /**
     * Position is sent 1-based and type is "2" for manual, "1" for automatic; for example index 0,
     * manual, 50 gives index "1", type "2", amount "50".
     */
    private void reportWithdrawSuccess(int index, boolean isManual, int amount) {
        YYLog.logE("chapterEndTask", "提现  上报提现成功，位置：" + (index+1) +
                "  触发类型：" + (isManual ? "手动2" : "自动1") +
                " 领取的金额：" + amount + "分");
        HashMap<String, String> extra = new HashMap<>();
        extra.put("index", String.valueOf(index + 1));
        extra.put("type", isManual ? "2" : "1");
        extra.put("amount", String.valueOf(amount));
        EventTracker.getInstance().track(
                "12-44-3", "show",
                EventTracker.getInstance().buildParams(params.rewardWithDrawCfg.id, params.trace, extra));
    }

    /**
     * Cancels any running timer first so only one countdown exists, then ticks each second writing
     * the remaining time as mm:ss into the tip.
     */
    private void startCountDown(long duration) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (withdrawView != null) {
                    String time = Util.Time.millis2String(millisUntilFinished, "mm:ss");
                    withdrawView.setRewardTips(String.format("继续看书，%s之后可再次看视频提现", time));
                }
            }

            @Override
            public void onFinish() {
                // When the cooldown ends, onShown redraws with the normal tip and item exposures
                // are reported again.
                onShown();
                reportItemExposures();
            }
        };
        countDownTimer.start();
    }

    /**
     * Stores the rewardId that withdraw later sends, sets the watched item to 2 so it can be
     * withdrawn and sets the next item to 1 so it can be watched; for index 0, item 0 becomes 2
     * and item 1 becomes 1. Other items keep their status.
     */
    private void markItemRewarded(int index, String rewardId) {
        if (localData == null) {
            return;
        }
        for (int i = 0; i < localData.itemStatus.size(); i++) {
            WithdrawLocalData.ItemStatus item = localData.itemStatus.get(i);
            if (i == index) {
                item.rewardId = rewardId;
                item.status = 2;
            } else if (i == index + 1) {
                item.status = 1;
            }
        }
        // 更新进度
        localData.tipsIndex++;
        WithdrawLocalCache.save(localData);
    }

    /**
     * Sets the item to 3 so further clicks only show the already-claimed toast, saves, and redraws
     * through onShown.
     */
    private void markItemCompleted(int index) {
        if (localData == null) {
            return;
        }
        for (int i = 0; i < localData.itemStatus.size(); i++) {
            WithdrawLocalData.ItemStatus item = localData.itemStatus.get(i);
            if (i == index) {
                item.status = 3;
            }
        }
        WithdrawLocalCache.save(localData);

        // 处理曝光
        onShown();
    }

    /**
     * Runs at most once per chapterId per instance: moves the spacing anchor, counts the exposure
     * against cfg.times, sends the panel exposure event and then per-item exposures. exposedCount
     * is persisted by the next save, not here.
     */
    private void exposeCurrent() {
        if (!exposedChapters.containsKey(params.chapterId)) {
            // 当前的章节尚未曝光，对章节进行曝光
            exposedChapters.put(params.chapterId, params.chapterId);
            lastExposureIndex = params.validChapterNo;
            localData.exposedCount++;
            EventTracker.getInstance().track(
                    "12-44-1", "show",
                    EventTracker.getInstance().buildParams(params.rewardWithDrawCfg.id, params.trace, new HashMap<>()));
            reportItemExposures();
        }
    }

    /**
     * True once more than adInterval seconds have passed since the last rewarded close; with
     * adInterval 60 and a close 30 s ago, 30000 > 60000 is false.
     */
    private boolean isCooldownPassed() {
        return System.currentTimeMillis() - localData.lastSucceedTime > (params.rewardWithDrawCfg.adInterval * 1000L);
    }

    /**
     * Checks run in order and each failing one returns: login, Alipay installed, account bound,
     * then the server notify. The binding path comes back here through handleWithdrawResult,
     * authorizeAlipay, handleAuthResult and withdrawAfterAuth.
     */
    private void withdraw(boolean isManual, int clickIndex) {
        if (!UserSession.isLoggedIn()) {
            YYToast.showToast(AdManager.getContext2(), "登录账号可领取奖励", 0, AdManager.isAdEnabled());
            if (rootView.getContext() instanceof ReadActivity) {
                needLogin = true;
                ((ReadActivity) (rootView.getContext())).userLoginEvent("12-44-1");
            }
            return;
        }
        // 未安装支付宝的处理
        if (!AlipayAuthHelper.isAlipayInstalled(rootView.getContext())) {
            YYHandler.getInstance().runOnUi(() -> showNoAlipayTip());
            return;
        }
        // 支付宝未授权，先一键授权
        if (!UserSession.isAlipayBound()) {
            AlipayAuthHelper.getInstance().checkBinding((success, alipayAccount, errorDesc) ->
                    handleWithdrawResult(isManual, clickIndex, success, alipayAccount, errorDesc));
            return;
        }
        if (localData != null && localData.itemStatus != null && !localData.itemStatus.isEmpty()) {
            // Out-of-range indexes and calls made while a notify is in flight are ignored.
            if (clickIndex < localData.itemStatus.size()) {
                if (requesting) {
                    return;
                }
                requesting = true;
                // Key combines book, chapter, config id, the constant 17 and the 1-based position.
                String advertKey = AdKeyBuilder.buildKey(params.bookId, params.chapterId, params.rewardWithDrawCfg.id,
                        17, clickIndex + 1);
                // Sends the rewardId that markItemRewarded stored for this item; success is moved
                // to the UI thread with rootView.post.
                AdApi.sendVideoRewardNotify(58, localData.itemStatus.get(clickIndex).rewardId, advertKey, 0, new NewApiListener<Object>() {
                    // Amount is in fen, shown as yuan with two decimals, so 30 becomes 0.30;
                    // requesting is cleared only after the item is marked completed.
                    private void handleSuccess(int localIndex, boolean isManual) {
                        int withdrawAmount = WithdrawLocalCache.getWithdrawAmount(localIndex, params.rewardWithDrawCfg);
                        reportWithdrawSuccess(localIndex, isManual, withdrawAmount);
                        markItemCompleted(localIndex);
                        YYToast.showToast(AdManager.getContext2(), String.format("支付宝已到账%.2f元", withdrawAmount / 100F), 1, AdManager.isAdEnabled());
                        requesting = false;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        YYLog.logE("chapterEndTask", "提现  领取金额失败 code : " + code + " msg : " + msg);
                        showMessage(msg);
                        requesting = false;
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onSuccess(Object data) {
                        if (rootView != null) {
                            rootView.post(() -> handleSuccess(clickIndex, isManual));
                        }
                    }
                });
            }
        }
    }

    /**
     * The listener closes over index, so every callback acts on the item that was clicked, and the
     * ad is kept in the inherited adController.
     */
    private RewardVideoAd2 createRewardAd(int index) {
        adController = new RewardVideoAd2(58, params.bookId, params.chapterId, "");
        adController.setNotifyTime(1);
        adController.setHandleListener(new RewardEventListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onAdLoaded(AdSession session) {
                RewardHelper.handleResponse(this, session);
            }

            @Override
            public void onAdExposed() {
                RewardHelper.onRewardGranted(this);
            }

            @Override
            public void onReward(Context context, AdRequest slot) {
                rewardSlot = slot;
                markItemRewarded(index, slot.adContentItem.content.rewardId);
                // For ad types other than 13 and 12 the withdraw starts as soon as the reward
                // arrives; for those two it waits for onAdClose with hasReward. Both paths pass
                // isManual false.
                if (slot.adContentItem.content.adType != 13 && slot.adContentItem.content.adType != 12) {
                    pendingWithdraw = false;
                    withdraw(false, index);
                }
                RewardReporter.report();
            }

            @Override
            public void onAdDismiss() {
                RewardHelper.onRewardClosed(this);
            }

            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                RewardHelper.showRewardTip(this, hasReward, isInsert);
                if (hasReward) {
                    if (rewardSlot.adContentItem.content.adType == 13 || rewardSlot.adContentItem.content.adType == 12) {
                        pendingWithdraw = false;
                        withdraw(false, index);
                    }
                    // Only a close with a reward starts the cooldown; onShown then sees it and
                    // starts the countdown.
                    localData.lastSucceedTime = System.currentTimeMillis();
                    WithdrawLocalCache.save(localData);
                    onShown();
                }
            }
        });
        return adController;
    }

    /**
     * Skipped during cooldown; otherwise sends one event per item in status 1, with its 1-based
     * position.
     */
    private void reportItemExposures() {
        if (!isCooldownPassed()) {
            return;
        }
        for (int i = 0; i < localData.itemStatus.size(); i++) {
            // 可以领取
            if (localData.itemStatus.get(i).status == 1) {
                YYLog.logE("chapterEndTask", "提现  上报单个条目的曝光，曝光的位置：" + (i + 1));
                HashMap<String, String> extra = new HashMap<>();
                extra.put("index", String.valueOf(i + 1));
                EventTracker.getInstance().track(
                        "12-44-2", "show",
                        EventTracker.getInstance().buildParams(params.rewardWithDrawCfg.id, params.trace, extra));
            }
        }
    }

    /**
     * Null without config; otherwise the positive amounts in order, so cash1 30, cash2 0, cash3
     * 100 gives [30, 100].
     */
    private List<Integer> getCheckpoints() {
        if (params == null || params.rewardWithDrawCfg == null) {
            return null;
        }
        List<Integer> checkpoints = new ArrayList<>();
        if (params.rewardWithDrawCfg.cash1 > 0) {
            checkpoints.add(params.rewardWithDrawCfg.cash1);
        }
        if (params.rewardWithDrawCfg.cash2 > 0) {
            checkpoints.add(params.rewardWithDrawCfg.cash2);
        }
        if (params.rewardWithDrawCfg.cash3 > 0) {
            checkpoints.add(params.rewardWithDrawCfg.cash3);
        }
        return checkpoints;
    }

    /**
     * Returns an empty list when there is no state, in item order otherwise.
     */
    private List<Integer> getItemStatuses() {
        List<Integer> statuses = new ArrayList<>();
        if (localData != null && localData.itemStatus != null) {
            for (WithdrawLocalData.ItemStatus item : localData.itemStatus) {
                statuses.add(item.status);
            }
        }
        return statuses;
    }

    /**
     * Acts on item state: 3 shows the already-claimed toast, 1 plays a video if the cooldown has
     * passed, 2 withdraws. Fast double clicks are dropped first.
     */
    private void onItemClick(RewardWithdrawItem item) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // 已领取的拦截
        if (item.getState() == 3) {
            YYToast.showToast(AdManager.getContext2(), "奖励已领取", 0, AdManager.isAdEnabled());
            return;
        }

        // 可观看视频，触发广告
        if (item.getState() == 1) {
            if (!isCooldownPassed()) {
                YYToast.showToast(AdManager.getContext2(), "视频正在准备中，继续看书稍后再来看视频提现吧", 0, AdManager.isAdEnabled());
                return;
            }
            selectedIndex = item.getIndex();
            HashMap<String, String> extra = new HashMap<>();
            extra.put("index", String.valueOf(item.getIndex() + 1));
            EventTracker.getInstance().track(
                    "12-44-2", "click",
                    EventTracker.getInstance().buildParams(params.rewardWithDrawCfg.id, params.trace, extra));
            adController = createRewardAd(item.getIndex());
            // The root view's context is cast to Activity, so the panel must be hosted in one.
            adController.attachActivity((Activity) rootView.getContext());
            return;
        }
        // 提现
        if (item.getState() == 2) {
            // Recorded before withdraw so a login detour in withdraw can retry the same manual
            // withdraw from onAttach.
            pendingWithdraw = true;
            selectedIndex = item.getIndex();
            withdraw(true, item.getIndex());
        }
    }

    private void showNoAlipayTip() {
        ToastUtil.showToast(rootView.getContext(), "您的手机未安装支付宝", Toast.LENGTH_LONG);
    }

    // 授权完成之后的回调处理
    private void withdrawAfterAuth(boolean isManual, int clickIndex) {
        withdraw(isManual, clickIndex);
    }

    /**
     * On success withdraw runs again on the UI thread, where the binding check is repeated before
     * any server call.
     */
    private void handleAuthResult(boolean isManual, int clickIndex, boolean success, String msg, String errorDesc) {
        if (success) {
            if (rootView != null) {
                rootView.post(() -> withdrawAfterAuth(isManual, clickIndex));
            }
        } else {
            showMessage(errorDesc);
        }
    }

    // 支付宝授权
    private void authorizeAlipay(String alipayAccount, boolean isManual, int clickIndex) {
        // The context is cast to Activity for the authorization screen.
        AlipayAuthHelper.getInstance().authorize((Activity) rootView.getContext(), alipayAccount, (success, msg, errorDesc) ->
                handleAuthResult(isManual, clickIndex, success, msg, errorDesc));
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(LayoutInflater inflater, ViewGroup root) {
        // Item statuses are not set here; onShown supplies them from localData.
        View content = inflater.inflate(R.layout.yyad_reward_withdraw_view, null);
        withdrawView = content.findViewById(R.id.yyad_reward_withdraw);
        withdrawView.setOnWithdrawItemClickListener(this::onItemClick);
        withdrawView.setCheckpoints(getCheckpoints());
        return content;
    }

    @Override
    public int getBottomSpace() {
        return bottomMargin;
    }

    @Override
    public int getBannerHeight() {
        return defaultHeight;
    }

    @Override
    public int getTopSpace() {
        return topMargin;
    }

    /**
     * Cheap global checks come first; the height check precedes the exposed-chapter check, so even
     * an exposed chapter is hidden without room.
     */
    @Override
    public boolean shouldShow() {
        if (ModeManager.getInstance().isRestricted()) {
            return false;
        }
        if (AppState.INSTANCE.getRunningMode() == 4) {
            return false;
        }
        if (UserSession.isVip()) {
            return false;
        }
        if (params == null || params.rewardWithDrawCfg == null) {
            return false;
        }
        if (params.flipMode == 4) {
            return false;
        }
        if (!initialized) {
            initialized = true;
            // Seeding with minus interval lets the first eligible chapter pass spacing: interval
            // 3, chapter 1 gives 1 - (-3) = 4 > 3.
            lastExposureIndex = -params.rewardWithDrawCfg.interval;
        }
        if (params.remainHeight < getTopSpace() + getBannerHeight() + getBottomSpace()) {
            return false;
        }
        // 如果已经曝光过，直接返回
        if (exposedChapters.containsKey(params.chapterId)) {
            return true;
        }
        // 在广告起始页之前
        if (params.validChapterNo < params.rewardWithDrawCfg.startChapter) {
            return false;
        }
        // 被跳过的
        if (skippedChapters.containsKey(params.chapterId)) {
            return false;
        }

        // With interval 3 and the last exposure at chapter 10, chapter 13 (difference 3) is
        // skipped for good and chapter 14 passes.
        if (params.validChapterNo - lastExposureIndex <= params.rewardWithDrawCfg.interval) {
            // 章节间隔不够，标记为被跳过
            skippedChapters.put(params.chapterId, params.chapterId);
            return false;
        }
        // 所有的都提现了
        if (WithdrawLocalCache.isAllWithdrawn(localData.itemStatus)) {
            return false;
        }
        // A negative times hides the panel, zero means no cap, and a positive value caps
        // exposedCount; times 5 with 5 exposures returns false.
        if (params.rewardWithDrawCfg.times < 0) {
            return false;
        }
        return params.rewardWithDrawCfg.times <= 0 || localData.exposedCount < params.rewardWithDrawCfg.times;
    }

    @Override
    public void checkCacheExpired() {
        // A stored date other than today's yyyy-MM-dd replaces the state with a fresh one and
        // saves it.
        if (!TextUtils.equals(localData.date, YYUtils.getCurrDate("yyyy-MM-dd"))) {
            localData = WithdrawLocalData.newState();
            WithdrawLocalCache.save(localData);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // After returning from login the state is saved and the interrupted withdraw is retried
        // with its saved manual flag and index.
        if (needLogin) {
            WithdrawLocalCache.save(localData);
            // 重新提现
            withdraw(pendingWithdraw, selectedIndex);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops a finished countdown from calling onShown after detach.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WithdrawLocalCache.save(localData);
    }

    @Override
    public void onResume() {
        super.onResume();
        needLogin = false;
    }

    @Override
    public void onShown() {
        // Redraws items and theme, then picks the tip: during cooldown with items not all ready a
        // countdown runs for the remaining time, e.g. adInterval 60 and 20 s elapsed gives 40000
        // ms; otherwise a fixed tip is shown.
        withdrawView.setItemStatuses(getItemStatuses());
        applyTheme(params.skin, params.bgColor, params.textColor, params.night);
        // 判断是否可提现
        boolean canWithdraw = WithdrawLocalCache.isAllReady(localData.itemStatus);
        if (!isCooldownPassed() && !canWithdraw) {
            long duration = (params.rewardWithDrawCfg.adInterval * 1000L) - (System.currentTimeMillis() - localData.lastSucceedTime);
            startCountDown(duration);
        } else {
            if (canWithdraw) {
                // 切换到最后一条提示
                localData.tipsIndex = tipTexts.length - 1;
            }
            // Clamps tipsIndex, so a value of 5 shows tipTexts[3].
            int index = Math.min(localData.tipsIndex, tipTexts.length - 1);
            withdrawView.setRewardTips(tipTexts[index]);
        }
        exposeCurrent();
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void applyTheme(int skin, int background, int textColor, boolean night) {
        if (withdrawView != null) {
            int tipColor;
            // The accent tip color applies only after the cooldown and while the last tip is not
            // shown; otherwise the tip uses the page text color.
            if (isCooldownPassed() && localData.tipsIndex != tipTexts.length - 1) {
                if (night) {
                    tipColor = 0xFF712903;
                } else if (skin == 5) {
                    tipColor = 0xFFBF4E12;
                } else {
                    tipColor = 0xFFF26F2A;
                }
            } else {
                tipColor = textColor;
            }
            withdrawView.applyTheme(skin, textColor, tipColor, night);
        }
    }
}
