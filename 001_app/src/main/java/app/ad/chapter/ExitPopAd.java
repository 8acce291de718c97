/*
 * Shows an interstitial pop ad when the user leaves the reading page, or a welfare sign-in prompt
 * in its place. setPopAdConfig and setShowActivity supply the config and the latest screen.
 * attachActivity runs the checks in canShowPop (config, ad readiness, exposure count against
 * popCount, then the reading-time and first-day rules) and requests an ad from the pool manager.
 * onAdsLoaded then either binds the ad on the cached screen, or, when the sign-in pop is due,
 * posts a sign event instead. A close, a load failure, release or a failed check all drop the
 * static instance, so the next getInstance builds a fresh one.
 */
package app.ad.chapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.DialogManagerCompat;
import com.evveza.common.util.Util;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import ad.manager2.AdManager;
import app.ad.insert.pool.InsertScreenPoolManager;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.listener.AdListener2;
import ad.data.AdSession;
import ad.insert.InsertAdListener;
import ad.insert.InsertShowable;
import ad.data.listener.AdResponseHelper;
import ad.manager.AdProviderRegistry;
import reader.ad.hook.UnknownEvokeHook;
import app.main.ad.report.AdRequestReporter;
import ad.store.AdKvStore;
import ad.core2.AppEnv;
import zd.data.UserSession;
import app.config.ReadCountUtil;
import app.config.SignConf;
import app.model2.SignInInfo;
import novel.core.app.service.event.AppWelfareSignEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出App弹窗广告
 */
public class ExitPopAd extends AbstractAdLoader<InsertShowable, AdListener2> {

    /**
     * The single instance from getInstance; clearInstance sets it back to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static ExitPopAd instance;

    /**
     * Loaded from AdKvStore in the constructor and changed afterwards only by saveExposedCount, so
     * canShowPop sees the stored count as of instance creation plus this instance's own shows.
     */
    private int exposedCount;
    /**
     * Null until setPopAdConfig is called; a fresh instance starts without a config, so
     * attachActivity returns early until it is set again.
     */
    private AppPopAdBean popAdConfig;
    private final List<String> excludedActivities = new ArrayList<>();
    /**
     * onAdsLoaded shows the ad on this screen rather than on the activity passed to
     * attachActivity.
     */
    private WeakReference<Activity> showActivity;

    public ExitPopAd() {
        super(57, 0, 0);
        excludedActivities.add("SearchPageActivity");
        // The value 57 is both the registry key for this pool manager and the site and origin id
        // of each request.
        setManager(AdProviderRegistry.getInstance().registerProvider(57, InsertScreenPoolManager.class));
        // 获取初始退出阅读页已弹窗曝光次数
        exposedCount = AdKvStore.getDailyCountByKey("key_exit_pop_exposed_count");
        YYLog.logD("Pop_Ad_Exit", "退出阅读页已弹窗曝光次数： " + exposedCount);
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onShow(Context context, boolean adCached, boolean isCurrActivity) {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * 清除实例
     */
    private void clearInstance() {
        // Only the static reference is dropped; the next getInstance call builds a new object,
        // which re-reads the exposure count.
        instance = null;
    }

    /**
     * 退出弹窗广告结果监听
     */
    private InsertAdListener adListener = new InsertAdListener() {
        // The program's inserts report their exposure as onAdClosed and their close as onAdClicked.
        @Override
        public void onAdShown(AdSession adInfo) {
            AdResponseHelper.notifyResponse(this, adInfo);
        }

        @Override
        public void onAdClosed(AdSession adInfo) {
            // Updates both storage and the field, so canShowPop on this instance sees the new
            // count.
            saveExposedCount();
        }

        @Override
        public void onAdClicked(AdSession adInfo) {
            YYLog.logD("Pop_Ad_Exit", "广告关闭");
            adInfo.destroy();
            // Dropping the instance after the close makes the next exit start from a new object.
            clearInstance();
        }

        @Override
        public void onAdSkipped(AdSession adInfo) {

        }

        @Override
        public void onAdError(int code, String msg) {

        }

        @Override
        public void onDownloadTipsDialogShow() {

        }

        @Override
        public void onDownloadTipsDialogDismiss() {

        }

        @Override
        public void onStartDownload() {

        }
    };

    /**
     * 获取全局实例
     */
    public static ExitPopAd getInstance() {
        if (instance == null) {
            synchronized (ExitPopAd.class) {
                if (instance == null) {
                    instance = new ExitPopAd();
                }
            }
        }
        return instance;
    }

    /**
     * 设置退出阅读页弹窗广告配置
     */
    public void setPopAdConfig(AppPopAdBean popAdConfig) {
        // A null config is stored too, and it makes attachActivity and canShowPop return without
        // requesting.
        this.popAdConfig = popAdConfig;
        if (popAdConfig != null) {
            YYLog.logD("Pop_Ad_Exit", "获取到退出阅读页弹窗配置：" + popAdConfig.toString());
        } else {
            YYLog.logD("Pop_Ad_Exit", "未获取到退出阅读页弹窗配置：null");
        }
    }

    /**
     * 缓存当前最新的界面，用于后面弹窗
     */
    public void setShowActivity(Activity showActivity) {
        this.showActivity = new WeakReference<>(showActivity);
        if (AppEnv.getInstance().getConfig().isDebugMode()) {
            YYLog.logD("Pop_Ad_Exit", "当前界面：" + showActivity.getClass().getSimpleName());
        }
    }

    /**
     * 记录展示次数
     */
    private void saveExposedCount() {
        // The stored count plus one, so a stored 0 becomes 1.
        exposedCount = AdKvStore.getDailyCountByKey("key_exit_pop_exposed_count") + 1;
        AdKvStore.saveDailyCountByKey("key_exit_pop_exposed_count", exposedCount);
    }

    /**
     * 目标界面是否属于排除界面 Pop_Ad
     */
    private boolean isExcludedActivity(Activity currActivity) {
        String name = currActivity.getClass().getSimpleName();
        return excludedActivities.contains(name);
    }

    /**
     * 父类回调，拉取广告成功
     */
    @Override
    public void onAdsLoaded(List<InsertShowable> response) {
        // Null when setShowActivity was never called or the screen has been collected.
        Activity activity = showActivity != null ? showActivity.get() : null;
        // 界面仍可用、不属于排除界面、不需签到弹窗且没有正在显示的dialog时才弹窗
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isExcludedActivity(activity)
                && !UserSession.INSTANCE.isRecentlyResumed() && !checkShowConditions() && !hasShowingDialog(activity)) {
            // Only the first loaded ad is used.
            InsertShowable adResponse = response.get(0);

            // 确保在UI线程执行
            activity.runOnUiThread(() -> showAd(adResponse, activity));
            return;
        }
        // The sign prompt takes over only when the screen is alive and the sign check passes. An
        // excluded screen, a recent resume or an open dialog with no sign due falls through to the
        // log line below.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && checkShowConditions()) {
            // The sign-in pop is due: the current screen shows it instead of the exit ad.
            activity.runOnUiThread(this::postSignDue);
            return;
        }
        YYLog.logD("Pop_Ad_Exit", "广告展示之前，当前界面已销毁：返回不处理");
    }

    private boolean hasShowingDialog(Activity activity) {
        // Only a FragmentActivity is checked through DialogManagerCompat; any other activity
        // counts as having no dialog showing.
        if (activity instanceof FragmentActivity) {
            final DialogManagerCompat dialogManagerCompat = DialogManagerCompat
                    .getDialogManagerCompat((FragmentActivity) activity);
            if (dialogManagerCompat.getShowingDlg() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否符合签到弹窗
     */
    private boolean checkShowConditions(){
        // A sign prompt needs running mode 1, no sign-in today, and no prompt already recorded for
        // today.
        if (UserSession.INSTANCE.getRunningMode() != 1) {
            return false;
        }

        if (ReadCountUtil.isSignedToday(AdManager.getUserKey())) {
            return false;
        }

        String date = ReadCountUtil.getUserRecord(AdManager.getUserKey()).date;
        // The record's date is the day postSignDue last ran, so if it equals today the prompt was
        // already posted.
        if (Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd").equals(date)) {
            return false;
        }

        int interval = CacheManager.INSTANCE.get(SignConf.class).getInterval();
        // For example, with interval 2 and the last prompt three days ago, today's start minus
        // that day's midnight is 3 × 86400000, which meets (2 + 1) × 86400000, so the prompt is
        // due; two days ago is not. An interval of 0 or less leaves only the earlier checks.
        return interval <= 0 || Util.Time.getDayStartTimeMillis(System.currentTimeMillis())
                - Util.Time.string2Millis(date, "yyyy-MM-dd") >= (interval + 1) * 86400000L;
    }

    /**
     * Asks the current screen for the welfare sign dialog: the day the user reaches and the day's
     * prize (SignConf's continueReadAge); the pop then counts as shown today.
     */
    private void postSignDue() {
        String userKey = AdManager.getUserKey();
        SignInInfo signInfo = CacheManager.INSTANCE.get(SignConf.class).getContinueReadAge();
        SignInInfo.Prize prize = signInfo == null ? null : signInfo.getTodayPrize();
        // For example, amount 0 and 50 coins give "50金币". A positive amount gives the amount and
        // unit text followed by "VIP" when the type is 1, or "免广告" otherwise. No prize gives "".
        String reward = prize == null ? "" : prize.getAmount() > 0 ? prize.getAmount() + prize.getUnitText()
                + (prize.getType() == 1 ? "VIP" : "免广告") : prize.getCoins() + "金币";
        SignConf.SignRecord record = ReadCountUtil.getUserRecord(userKey);
        // Writing today's date makes checkShowConditions return false for the rest of the day.
        record.date = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        ReadCountUtil.saveUserRecord(userKey, record);
        // The day number is the stored count plus one, so a count of 4 posts "5".
        EventBus.getDefault().post(new AppWelfareSignEvent(reward,
                String.valueOf(ReadCountUtil.getUserCount(userKey) + 1), "", "exit_pop"));
    }

    private void showAd(InsertShowable adResponse, Activity activity) {
        // 显示广告
        UnknownEvokeHook.setHoldInReadActivity(false);
        // Every show binds the same adListener field.
        adResponse.bindListener(activity, adListener);
    }

    /**
     * 检查是否满足弹窗条件 Pop_Ad
     */
    private boolean checkPopRules(AppPopAdBean popAdConfig) {
        // Same gate as the enter pop: today's reading time is compared with readTime, and a
        // readTime of 0 or less disables it.
        int time = AdManager.getRetryCount();
        YYLog.logD("Pop_Ad_Exit", "配置时间： " + popAdConfig.getReadTime() + " 当日阅读时间：" + time);

        if (popAdConfig.getReadTime() > 0 && time < popAdConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Exit", "阅读时长不满足，不弹窗");
            return false;
        }

        // The event is tracked once the reading-time check passes, before the popTime rules
        // decide.
        AdManager.trackEvent("66-1-2", "show");

        // A popTime of 2 allows the pop on any day, 1 allows it only on the stored first-boot
        // date, and any other value refuses.
        if (popAdConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Exit", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        if (popAdConfig.popTime == 1) {
            YYLog.logD("Pop_Ad_Exit", "配置为首日弹出 popAdConfig.popTime = " + popAdConfig.popTime);
            String saveDate = AdKvStore.getFirstBootTime();
            // Only a null stored date counts as a first launch; any stored string, an empty one
            // included, goes on to the date comparison.
            if (saveDate == null) {
                AdKvStore.saveFirstBootTime(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Exit", "是首次安装：之前没有存储过首次安装日期");
                return true;
            } else {
                String currentDate = YYUtils.getSimpleDate();
                if (saveDate.equals(currentDate)) {
                    YYLog.logD("Pop_Ad_Exit", "是首次安装：已经存储过当天安装日期 " + currentDate);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前弹窗请求失败
     */
    @Override
    public void onLoadFailed(int code, String msg) {
        // The next exit builds a new instance, which needs its config set again before it can
        // request.
        clearInstance();
    }

    /**
     * 退出阅读页弹窗：满足条件时开始加载广告
     */
    @Override
    public void attachActivity(Activity activity) {
        // A null or destroyed screen returns before any check, and the instance is kept.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // A missing config or an ad limit of 4 returns without clearing the instance, unlike a
        // failed canShowPop below.
        if (popAdConfig == null || AdManager.getAdLimit() == 4) {
            return;
        }

        if (!canShowPop()) {
            // 不能展示，则进行弹窗实例清除
            clearInstance();
            return;
        }
        YYLog.logD("Pop_Ad_Exit", "开始加载广告 ");
        // The time limit falls back to 2000 when the config gives 0 or less.
        AdRequestParams params = new AdRequestParams.Builder().setSiteId(57)
                .setOriginId(57)
                .setReqTimeLimit(popAdConfig.getReqTimeLimit() <= 0 ? 2000 : popAdConfig.getReqTimeLimit())
                .build();
        AdRequestReporter.reportRequest(params.signature, params.siteId);
        // The manager reloads its config before this request is made.
        manager.loadNewConfig();
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void release() {
        // The parent release runs before the static reference is dropped.
        super.release();
        clearInstance();
    }

    /**
     * 判断是否需要弹窗
     */
    public boolean canShowPop() {
        // The checks run in order, and the first failure returns false.
        if (popAdConfig == null) {
            YYLog.logD("Pop_Ad_Exit", "未加载到用户配置 ");
            return false;
        }

        if (!AdManager.isReady()) {
            YYLog.logD("Pop_Ad_Exit", "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            return false;
        }

        // For example, popCount 1 with one exposure stored at creation or saved since gives 1 >=
        // 1, so no pop.
        if (exposedCount >= popAdConfig.popCount) {
            YYLog.logD("Pop_Ad_Exit", "弹窗次数不满足：已弹出次数 " + exposedCount + "  配置弹窗次数：" + popAdConfig.popCount);
            return false;
        }
        if (!checkPopRules(popAdConfig)) {
            return false;
        }
        YYLog.logD("Pop_Ad_Exit", "最终满足弹窗条件");
        return true;
    }
}
