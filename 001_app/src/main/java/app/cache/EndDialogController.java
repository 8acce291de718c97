/*
 * Decides, when the reader reaches a final chapter, whether to show a dialog for lost VIP status
 * (type 2) or lost ad-free time (type 1). It works on ad site 78. Flags recording that the user
 * once had VIP or ad-free time are kept in `AdKvStore`. `computeDialogType` compares those flags
 * with the current status. `checkAndLoadEndReward` preloads a reward ad and reports `dialogType`
 * to the `IntCallback` once the pool has an ad priced above the site price, either immediately or
 * later via `EndRewardListener` and `onEndRewardLoaded`. `adState`, `dialogType`, `lastCheckTime`
 * and `hasGotVip` live in the shared singleton and persist between calls.
 */
package app.cache;

import android.app.Activity;

import com.evveza.common.YYLog;

import ad.fullscreen.IntCallback;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.manager2.AdManager;
import ad.store.AdKvStore;
import app.cache.bean.FlagBean;

/**
 * 控制终章时，是否展示VIP和免广告期限过期的弹窗
 */
public class EndDialogController {
    // ==================== 日志 ====================
    private static final String TAG = "EndDlgTag";
    //广告状态
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;

    /**
     * Millisecond timestamp of the last readiness decision. It starts at 0, so the first cooldown
     * check always passes.
     */
    public long lastCheckTime;
    /**
     * Holds one of the `STATE_` constants and moves from NONE to LOADING to READY within a round.
     */
    public int adState;
    /**
     * Cached result of `computeDialogType`: 0, 1 or 2.
     */
    public int dialogType;
    public boolean hasGotVip;

    public static EndDialogController INSTANCE = new EndDialogController();

    private EndDialogController() {
    }

    public static EndDialogController getInstance() {
        return INSTANCE;
    }

    /**
     * 处理广告预加载完成的逻辑判断
     */
    public void onEndRewardLoaded(final IntCallback listener) {
        handleEndRewardLoaded(listener);
    }

    /**
     * 处理广告预加载完成后的判断逻辑
     */
    private void handleEndRewardLoaded(IntCallback listener) {
        YYLog.logD(TAG, "广告加载结束: ");

        // A load that finishes within 30 s of the previous decision is ignored, and the timestamp
        // is refreshed anyway, which extends the quiet window.
        if (isWithinCooldown()) {
            YYLog.logD(TAG, "加载结束，不过本轮已经设置过弹窗状态，不再处理: ");
            lastCheckTime = System.currentTimeMillis();
            return;
        }

        if (hasHigherPriceAd(78)) {
            // 广告池有满足条件的广告可以拉取
            YYLog.logD(TAG, "请求有满足条件的广告: ");

            adState = STATE_READY;
            // The callback receives the `dialogType` cached when `shouldShowDialog` last ran.
            listener.onResult(dialogType);
        } else {
            // 没有满足条件的广告，重置状态
            YYLog.logD(TAG, "请求没有有满足条件的广告，本轮结束: ");
            resetDialogState();
        }
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * 检查是否未配置广告
     */
    private boolean isEndRewardUnconfigured() {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(78);
        return manager == null || !manager.hasAnyValidConfig();
    }

    /**
     * 检查是否在冷却时间内
     */
    private boolean isWithinCooldown() {
        // For example, with `lastCheckTime` at 0 the difference is the whole current epoch time,
        // far above 30000, so this is false.
        return System.currentTimeMillis() - lastCheckTime < 30000;
    }

    /**
     * 检查并加载终章的广告
     */
    public void checkAndLoadEndReward(final Activity activity, int bookId, int chapterId, final IntCallback listener) {
        // With no callback, the method returns before touching any state.
        if (listener == null) return;
        YYLog.logD(TAG, "checkAndLoadEndReward: ");

        // The value of `AdManager.isPrivacyAgreed()` is used as the VIP check here and in the
        // other methods.
        boolean isVip = AdManager.isPrivacyAgreed();
        if (isVip) {
            YYLog.logD(TAG, "当前vip不走此逻辑: ");
            if (!hasGotVip) {
                setVip();
            }
            adState = STATE_NONE;
            return;
        }

        if (isEndRewardUnconfigured()) {
            YYLog.logD(TAG, "没有配置不走此逻辑: ");
            adState = STATE_NONE;
            return;
        }

        // Besides returning a verdict, this call refreshes `dialogType`, which the callbacks below
        // report.
        if (!shouldShowDialog()) {
            YYLog.logD(TAG, "不满足到期弹窗条件: ");
            adState = STATE_NONE;
            return;
        }

        if (adState == STATE_READY) {
            YYLog.logD(TAG, "满足到期弹窗,排队展示弹窗: ");
            listener.onResult(dialogType);
            return;
        }

        // Only `STATE_LOADING` reaches this point, so a load already in flight is not started a
        // second time.
        if (adState != STATE_NONE) {
            YYLog.logD(TAG, "本轮已经加载过: ");
            return;
        }

        YYLog.logD(TAG, "满足预加载条件，进行广告预加载: ");

        // `EndRewardListener` routes load completion back into `onEndRewardLoaded` with the same
        // callback.
        AdRewardController.getInstance().loadRewardWithCallback(activity,
                78, bookId, chapterId,
                new EndRewardListener(this, listener));
        adState = STATE_LOADING;

        if (hasHigherPriceAd(78)) {
            YYLog.logD(TAG, "广告池有满足条件的广告: ");

            // Stamping the time here makes a load completion within 30 s fall into the cooldown,
            // so the callback is not fired twice for this round.
            lastCheckTime = System.currentTimeMillis();
            adState = STATE_READY;
            listener.onResult(dialogType);
        }
    }

    /**
     * 检查VIP弹窗状态
     * <p>
     * 作用如下：
     * 1：初始化VIP弹窗状态
     * 2：更新本轮VIP弹窗状态
     * 3：如果拉取广告期间，用户获得VIP，本地保存状态
     */
    public int checkVipState() {
        boolean isVip = AdManager.isPrivacyAgreed();
        FlagBean flagBean = AdKvStore.getEndAdVipDialog();
        if (flagBean == null) {
            flagBean = new FlagBean();
        }
        // Records the current VIP status, overwriting any earlier value.
        flagBean.flagV = isVip;
        AdKvStore.saveEndAdVipDialog(flagBean);

        YYLog.logD(TAG, "checkVipState: isVip：" + isVip + ",adState:" + adState + ",dialogType:" + dialogType);
        if (flagBean.flagV) {
            YYLog.logD(TAG, "当前vip，不走此逻辑: ");
            hasGotVip = true;
            adState = STATE_NONE;
            return STATE_NONE;
        }

        boolean adFree = AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isKeyTimeInFuture("screen_free_time");
        // A type 1 dialog is dropped while ad-free time is active again. Any state other than
        // READY also clears the round.
        if (adState != STATE_READY || (adFree && dialogType == 1)) {
            adState = STATE_NONE;
            return STATE_NONE;
        }

        return dialogType;
    }

    /**
     * 检查免广告和VIP弹窗状态
     * 作用如下：
     * 1：更新本轮VIP和广告弹窗状态
     * 2：如果拉取广告期间，用户获得VIP和广告，本地保存状态
     */
    public int checkFreeAdAndVipState() {
        boolean isVip = AdManager.isPrivacyAgreed();
        boolean isAdFree = AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isKeyTimeInFuture("screen_free_time");

        FlagBean flagBean = AdKvStore.getEndAdVipDialog();
        if (flagBean == null) {
            flagBean = new FlagBean();
        }
        // Both flags are overwritten with the current status, so a status lost since the last save
        // is stored as false.
        flagBean.flagA = isAdFree;
        flagBean.flagV = isVip;
        AdKvStore.saveEndAdVipDialog(flagBean);

        YYLog.logD(TAG, "checkFreeAdAndVipState: isVip：" + isVip + "，isAdFree:" + isAdFree + ",adState:" + adState + ",dialogType:" + dialogType);

        if (flagBean.flagV) {//当前vip
            hasGotVip = true;
            return STATE_NONE;
        }

        if (adState != STATE_READY) {
            return STATE_NONE;
        }
        return dialogType;
    }

    /**
     * 用于检查弹窗类型。
     *
     * @return 0 表示不展示，1 表示免广告已经过期，2 表示 VIP 已经过期。
     */
    public int computeDialogType() {
        if (isEndRewardUnconfigured()) {
            return 0;
        }
        // An unconfigured site has already returned above, so the default of 20 is not seen here;
        // only a configured interval of 0 or less stops the check.
        int limitInterval = AdRewardController.getInstance().getLimitInterval(78);
        if (limitInterval <= 0) {
            YYLog.logD(TAG, "没有配置不走此逻辑: ");
            return 0;
        }
        FlagBean data = AdKvStore.getEndAdVipDialog();
        // If neither VIP nor ad-free time was recorded, nothing can have been lost.
        if (data == null || (!data.flagV && !data.flagA)) {
            YYLog.logD(TAG, "本轮没有获取过vip和免广告: ");
            return 0;
        }

        boolean isVip = AdManager.isPrivacyAgreed();
        boolean isAdFree = AdRewardController.getInstance().isAdFreeActive() || AdKvStore.isKeyTimeInFuture("screen_free_time");
        YYLog.logD(TAG, "当前本地数据，是否获得过vip: " + data.flagV + ",是否获得过免广告：" +
                data.flagA + ",当前是否vip：" + isVip + ",当前是否免广告：" + isAdFree);
        // VIP loss is checked first. For example, flagV true, flagA true, not VIP and not ad-free
        // yields 2, not 1.
        if (data.flagV && !isVip) {
            YYLog.logD(TAG, "失去vip: ");
            return 2;
        }
        if (data.flagA && !isAdFree) {
            YYLog.logD(TAG, "失去免广告: ");
            return 1;
        }
        return 0;
    }

    /**
     * 是否有更高价格的广告
     */
    public boolean hasHigherPriceAd(int pos) {
        YYLog.logD(TAG, "当前广告池最高价格：" + AdRewardController.getInstance().getMaxPrice()
                + "，配置价格：" + AdRewardController.getInstance().getSitePrice(pos));
        // For example, a pool price of 150 against a configured price of 100 gives true; a pool
        // price of -1 (no default ad) never beats a price of 0 or more.
        return AdRewardController.getInstance().getMaxPrice() > AdRewardController.getInstance().getSitePrice(pos);
    }

    /**
     * 当前有没有展示窗口的必要。
     */
    public boolean shouldShowDialog() {
        dialogType = computeDialogType();
        return dialogType != 0;
    }

    /**
     * 重置弹窗状态
     */
    public void resetDialogState() {
        YYLog.logD(TAG, "重置到期弹窗状态: ");

        FlagBean flagBean = AdKvStore.getEndAdVipDialog();
        if (flagBean == null) {
            flagBean = new FlagBean();
        }
        flagBean.flagV = false;
        flagBean.flagA = false;
        AdKvStore.saveEndAdVipDialog(flagBean);
        // Clearing the stored flags makes `computeDialogType` return 0 until a new VIP or ad-free
        // grant is recorded.
        adState = STATE_NONE;

        hasGotVip = false;
    }

    /**
     * 标记用户获得过免广告
     */
    public void markFreeAd() {
        FlagBean flagBean = AdKvStore.getEndAdVipDialog();
        if (flagBean == null) {
            flagBean = new FlagBean();
        }
        flagBean.flagA = true;
        AdKvStore.saveEndAdVipDialog(flagBean);
    }

    /**
     * 标记用户获得过vip
     */
    public void setVip() {
        YYLog.logD(TAG, "setVip 设置获取过vip: ");
        FlagBean flagBean = AdKvStore.getEndAdVipDialog();
        if (flagBean == null) {
            flagBean = new FlagBean();
        }
        flagBean.flagV = true;
        AdKvStore.saveEndAdVipDialog(flagBean);

        // `checkAndLoadEndReward` reads `hasGotVip` and calls `setVip` only while it is false.
        hasGotVip = true;
    }

}
