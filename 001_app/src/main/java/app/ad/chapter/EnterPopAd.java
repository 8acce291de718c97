/*
 * Decides whether to show an interstitial pop ad when the user enters the app, and shows it when
 * the checks pass. The user's tags and tag range arrive through two setters. Once both are known
 * and share a tag, the pop configuration is fetched, and every later check reads it.
 * attachActivity runs those checks in order: a one-shot skip, a present config, ad readiness,
 * today's stored exposure count against popCount, then the reading-time and first-day rules. If
 * they pass, it asks the pool manager for an ad, and onAdsLoaded shows it on the activity recorded
 * by setHostActivity. The close callback and a load failure both reset the request state.
 */
package app.ad.chapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.ad.api.AdApi;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.scene.bean.inner.AppPopAdBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

/**
 * 进入App弹窗广告
 */
public class EnterPopAd extends AbstractAdLoader<InsertShowable, AdListener2> {

    /**
     * Created lazily by getInstance under a class lock, and never cleared in this class.
     */
    @SuppressLint("StaticFieldLeak")
    public static EnterPopAd instance;

    /**
     * Set by separate calls; a config request is sent only when both lists are non-null and share
     * at least one element.
     */
    private volatile List<Integer> activeTags, activeTagRange;
    /**
     * Null until the config fetch succeeds, and while it is null every check returns false.
     */
    private AppPopAdBean popAdConfig;

    /**
     * True from the moment attachActivity sends a request until resetState clears it; isRequesting
     * reads it.
     */
    private boolean requesting = false;
    /**
     * Today's exposure count, as last read from or written to AdKvStore under the daily key.
     */
    private int exposedCount;
    /**
     * onAdsLoaded shows the ad on this screen, not on the activity passed to attachActivity.
     */
    private WeakReference<Activity> hostActivity;
    /**
     * Holds the activity from the last attachActivity call, so a config that arrives later can
     * re-run attachActivity on it.
     */
    private WeakReference<Activity> showActivity;
    /**
     * A loaded ad is dropped when the host screen's simple class name is in this list.
     */
    private final List<String> excludedActivities = new ArrayList<>();

    /**
     * Set by skipNextPop; the next attachActivity consumes it and returns without requesting.
     */
    private boolean skipPending = false;

    private EnterPopAd() {
        super(51, 0, 0);
        excludedActivities.add("SearchPageActivity");
        excludedActivities.add("ApiWebActivity");
        excludedActivities.add("SplashActivity");
        excludedActivities.add("YYAdHotSplashActivity");
        // The value 51 is both the registry key for this pool manager and the site and origin id
        // of every request.
        setManager(AdProviderRegistry.getInstance().registerProvider(51, InsertScreenPoolManager.class));
        if (AppEnv.getInstance().getConfig().isDebugMode()) {
            // 调试信息只生成，不输出
            String message = "初始化获取进入App弹窗曝光次数： " + exposedCount;
        }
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
     * 广告关闭或加载失败后数据复位
     */
    private void resetState() {
        // Clearing both references and the flag lets a later attachActivity start a fresh request;
        // after this, a loaded ad is dropped until setHostActivity is called again.
        hostActivity = null;
        showActivity = null;
        requesting = false;
    }

    /**
     * 获取全局实例
     */
    public static EnterPopAd getInstance() {
        if (instance == null) {
            synchronized (EnterPopAd.class) {
                if (instance == null) {
                    instance = new EnterPopAd();
                }
            }
        }
        return instance;
    }

    public void setActiveTagRange(List<Integer> tagRange) {
        if (AppEnv.getInstance().getConfig().isDebugMode()) {
            String message = "bi 获取到用户标签范围 : " + (tagRange == null ? "" : new Gson().toJson(tagRange));
        }
        // Either setter sends a request with both current lists, so the request goes out when the
        // second one arrives, and again on every later call.
        this.activeTagRange = tagRange;

        requestPopAd(activeTags, activeTagRange);
    }

    /**
     * 记录当前展示的界面，用于后面弹窗
     */
    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = new WeakReference<>(hostActivity);
    }

    public void setActiveTags(List<Integer> tags) {
        this.activeTags = tags;
        if (AppEnv.getInstance().getConfig().isDebugMode() && tags != null) {
            String message = "bi 获取到用户标签 : " + new Gson().toJson(tags);
        }
        requestPopAd(activeTags, activeTagRange);
    }

    private void requestPopAd(final List<Integer> useTags, final List<Integer> rangeTags) {
        // Both lists are required. For example, tags [3, 7] with range [7, 12] share 7 and go on,
        // while range [1, 2] is disjoint and stops here.
        if (useTags == null) {
            // 仅读取调试开关，不输出
            AppEnv.getInstance().getConfig().isDebugMode();
            return;
        }

        if (rangeTags == null) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return;
        }

        if (Collections.disjoint(rangeTags, useTags)) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return;
        }

        AppEnv.getInstance().getConfig().isDebugMode();

        // The query is built from the field activeTags through tagsToString, not from the useTags
        // parameter.
        AdApi.getPopConfig(tagsToString(), new NewApiListener<AppPopAdBean>() {
            @Override
            public void onSuccess(AppPopAdBean adBean) {
                popAdConfig = adBean;
                // If attachActivity already ran on a screen that is still alive, it runs again now
                // that a config exists, so a check that failed for lack of config can pass.
                if (showActivity != null) {
                    Activity activity = showActivity.get();
                    if (activity != null) {
                        attachActivity(activity);
                    }
                }
            }

            // On failure the previous config, if any, stays in place.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * Joins the tags with commas: [3, 7, 9] gives "3,7,9", and a null or empty list gives "".
     */
    private String tagsToString() {
        String tags = "";
        if (activeTags != null && !activeTags.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < activeTags.size(); i++) {
                builder.append(activeTags.get(i));
                if (i != activeTags.size() - 1) {
                    builder.append(",");
                }
            }
            tags = builder.toString();
        }
        return tags;
    }

    /**
     * 记录展示次数
     */
    private void saveExposedCount() {
        // Adds one to the stored daily count rather than to the field, so a stored 1 becomes 2
        // even if the field is stale.
        exposedCount = AdKvStore.getDailyCountByKey("key_enter_pop_exposed_count") + 1;
        AdKvStore.saveDailyCountByKey("key_enter_pop_exposed_count", exposedCount);
    }

    /**
     * 目标界面是否属于排除界面
     */
    private boolean isExcludedActivity(Activity currActivity) {
        // Matching uses the simple name only, so any class with a listed name is excluded,
        // whatever its package.
        String name = currActivity.getClass().getSimpleName();
        return excludedActivities.contains(name);
    }

    /**
     * 进入App弹窗，第一步：外界调用该接口，智能判断是否需要弹窗
     */
    @Override
    public void attachActivity(Activity activity) {
        showActivity = new WeakReference<>(activity);

        if (skipPending) {
            skipPending = false;
            AppEnv.getInstance().getConfig().isDebugMode();
            return;
        }

        if (!canShowPop()) {
            return;
        }
        // Set before the request so isRequesting reports true while the pool manager works.
        requesting = true;
        AppEnv.getInstance().getConfig().isDebugMode();
        // A reqTimeLimit of 0 or less falls back to 2000, so 0 gives 2000 and 1500 stays 1500;
        // popAdConfig cannot be null here because canShowPop checked it.
        AdRequestParams params = new AdRequestParams.Builder().setSiteId(51)
                .setOriginId(51)
                .setReqTimeLimit(popAdConfig.getReqTimeLimit() <= 0 ? 2000 : popAdConfig.getReqTimeLimit())
                .build();
        AdRequestReporter.reportRequest(params.signature, params.siteId);
        // This loader is passed as the callback, so the result arrives in onAdsLoaded or
        // onLoadFailed.
        manager.requestAd(activity, params, false, this);
    }

    /**
     * 进入App弹窗，第二步：判断是否需要弹窗
     */
    private boolean canShowPop() {
        // Re-read from storage on every check, so exposures saved earlier today are counted.
        exposedCount = AdKvStore.getDailyCountByKey("key_enter_pop_exposed_count");
        if (popAdConfig == null) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return false;
        }

        // 广告被屏蔽，或者用户为vip，或者需要展示升级弹窗
        if (!AdManager.isReady()) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return false;
        }

        if (AppEnv.getInstance().getConfig().isDebugMode()) {
            String message = "已弹出次数 " + exposedCount + "  配置弹窗次数：" + popAdConfig.popCount;
        }

        // For example, popCount 2 with two exposures today gives 2 >= 2 and no pop; a popCount of
        // 0 never allows one.
        if (exposedCount >= popAdConfig.popCount) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return false;
        }
        if (!checkPopRules()) {
            AppEnv.getInstance().getConfig().isDebugMode();
            return false;
        }
        AppEnv.getInstance().getConfig().isDebugMode();
        return true;
    }

    /**
     * 检查是否满足弹窗条件 Pop_Ad
     */
    private boolean checkPopRules() {
        if (popAdConfig == null) {
            YYLog.logE("Pop_Ad_Enter", "退出阅读页弹窗配置为空");
            return false;
        }

        // Today's reading time is compared with readTime. A readTime of 0 or less disables this
        // gate.
        int time = AdManager.getRetryCount();
        YYLog.logD("Pop_Ad_Enter", "配置时间： " + popAdConfig.getReadTime() + " 当日阅读时间：" + time);

        if (popAdConfig.getReadTime() > 0 && time < popAdConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Enter", "阅读时长不满足，不弹窗");
            return false;
        }

        // The event is tracked once the reading-time check passes, before the popTime rules
        // decide.
        AdManager.trackEvent("66-1-1", "show");

        // A popTime of 2 allows the pop on any day, 1 allows it only on the stored first-boot
        // date, and any other value refuses.
        if (popAdConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Enter", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }
        if (popAdConfig.popTime == 1) {
            YYLog.logD("Pop_Ad_Enter", "配置为首日弹出 popAdConfig.popTime = " + popAdConfig.popTime);
            String saveDate = AdKvStore.getFirstBootTime();
            // With no stored date (null or empty), today is saved as the first-boot date and
            // counts as the first day.
            if (TextUtils.isEmpty(saveDate)) {
                AdKvStore.saveFirstBootTime(YYUtils.getSimpleDate());
                YYLog.logD("Pop_Ad_Enter", "是首次安装：之前没有存储过首次安装日期");
                return true;
            } else {
                String currentDate = YYUtils.getSimpleDate();
                // The dates are compared as strings from YYUtils.getSimpleDate, so only the same
                // formatted day matches.
                if (saveDate.equals(currentDate)) {
                    YYLog.logD("Pop_Ad_Enter", "是首次安装：已经存储过当天安装日期 " + currentDate);
                    return true;
                } else {
                    YYLog.logD("Pop_Ad_Enter", "不是首次安装：安装日期为：" + saveDate);
                }
            }
        }
        return false;
    }

    /**
     * 进入App弹窗，第三步
     */
    @Override
    public void onAdsLoaded(List<InsertShowable> responses) {
        Activity activity = hostActivity != null ? hostActivity.get() : null;
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || isExcludedActivity(activity)) {
            return;
        }
        // Only the first response is shown, so the list must hold at least one item.
        InsertShowable adResponse = responses.get(0);
        // Posting to the activity's UI thread keeps the binding on the main thread, whichever
        // thread delivers the load.
        activity.runOnUiThread(() -> showAd(adResponse, activity));
    }

    /**
     * 进入App弹窗，第四步
     */
    private void showAd(InsertShowable adResponse, Activity activity) {
        UnknownEvokeHook.setHoldInReadActivity(false);
        // The program's inserts report their exposure as onAdClosed and their close as onAdClicked.
        adResponse.bindListener(activity, new InsertAdListener() {
            @Override
            public void onAdShown(AdSession adInfo) {
                AdResponseHelper.notifyResponse(this, adInfo);
            }

            @Override
            public void onAdClosed(AdSession adInfo) {
                // Counting the exposure here makes the daily limit follow actual shows rather than
                // requests.
                saveExposedCount();
            }

            @Override
            public void onAdClicked(AdSession adInfo) {
                // Destroying the session and then resetting lets the next attachActivity request
                // again.
                adInfo.destroy();
                resetState();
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
        });
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        // Resetting clears requesting, so later attach calls are not treated as in flight.
        AppEnv.getInstance().getConfig().isDebugMode();
        resetState();
    }

    public boolean isRequesting() {
        return requesting;
    }

    /**
     * Only one skip is stored, so two calls before an attach still skip a single pop.
     */
    public void skipNextPop() {
        skipPending = true;
    }
}
