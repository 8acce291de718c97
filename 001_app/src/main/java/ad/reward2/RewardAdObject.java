/*
 * Base for reward ads wrapping a provider object of type T. It stores the RewardListener given to
 * loadReward and forwards lifecycle callbacks to it, reporting show, load and close events through
 * AdEventReporter first. Every forwarding method returns early while no listener is set, so
 * callbacks that arrive before loadReward only report. Readiness and countdown go to RewardHelper,
 * session state and view binding to AdSessionDefaults, and touch or visibility queries to
 * AdTouchHelper. Unlike native ads, reporting here does not check the slot's forbidEventAnalysis
 * flag.
 */
package ad.reward2;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ad.core2.AdSdk;
import ad.sdk.core.report.AdEventReporter;
import ad.data.AdItem;
import ad.data.AdTouchHelper;
import ad.sdk.core.unit.data.AdSessionDefaults;
import ad.data.listener.BaseAdObject;
import app.ad.request.AdRequest;
import ad.manager2.AdManager;
import app.async.core.runner.TaskRunner;
import app.state.AdSiteHolder;

public abstract class RewardAdObject<T> extends BaseAdObject<T> implements RewardAdInterface {

    public final String tag = "YYRewardObj";

    /**
     * Null until loadReward runs; each callback below checks it before use.
     */
    public RewardListener listener;

    public RewardAdObject(T nativeAd, AdRequest slot) {
        super(nativeAd, slot);
    }

    @Override
    public boolean isReady2() {
        // RewardHelper.isRewardReady always returns true, so an ad counts as ready unless a
        // subclass overrides this.
        return RewardHelper.isRewardReady(this);
    }

    @Override
    public void loadReward(Activity activity, RewardListener listener) {
        // Stored even when the ad is not ready, so later callbacks still reach this listener.
        this.listener = listener;
        if (isReady2()) {
            // onPlayStart fires right away only when the ad is ready; otherwise loadReward just
            // registers the listener.
            this.listener.onPlayStart();
        }
    }

    @Override
    public void onAdShow2() {
        // Reported on every call, before the listener check.
        AdEventReporter.reportAction(this, true);
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            String name = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // Reads getExtra().realAdSite, so debug logging expects the item's extra to be
            // non-null.
            String info = name + "广告发生点击 广告位: " + AdSiteHolder.adSite + " 广告商: " +
                    getAdItem().getAdProviderName() + " 配置代码位: " + getAdItem().getCodeId() + " 实际请求代码位: " +
                    getAdItem().getPlacementId() +
                    " 请求Id: " + getAdItem().getRequestId() + " 实际请求Id: " + getAdItem().getSlotRequestId() +
                    " 头条RequestId: " + adRequestId + " 实际使用广告位: " + getAdItem().getExtra().realAdSite;
            YYLog.logD(tag, info);

            // Append the same line to the hook log file off the main thread
            TaskRunner.execute(Dispatcher.IO, () -> {
                // A null file from getFile skips the write; three leading newlines separate
                // entries in the hook log.
                File hookLog = YYFileUtils.getFile(AdSdk.getContext(), "YYHook/start_activity_hook.log");
                if (hookLog != null) {
                    YYFileUtils.writeStrFile(hookLog, "\n\n\n" + info);
                }
            });
        }

        if (listener == null) {
            return;
        }
        // The show callback is passed to the listener as onAdSkipped.
        listener.onAdSkipped(this);
    }

    @Override
    public void onAdError2(int code, String message) {
        if (listener == null) {
            return;
        }
        listener.onAdError(code, message);
    }

    @Override
    public void onAdClose() {
        // The close is reported before any listener check, so it is recorded even with no
        // listener.
        AdEventReporter.reportClose(this);
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            YYLog.logD(tag, "广告关闭 广告位: " + AdSiteHolder.adSite + " 广告商: " +
                    getAdItem().getAdProviderName() + " 配置代码位: " + getAdItem().getCodeId() + " 实际请求代码位: " +
                    getAdItem().getPlacementId() +
                    " 请求Id: " + getAdItem().getRequestId() + " 实际请求Id: " + getAdItem().getSlotRequestId() +
                    " 头条RequestId: " + adRequestId + " 实际使用广告位: " + getAdItem().getExtra().realAdSite);
        }
        if (listener == null) {
            return;
        }
        // The close is passed to the listener as onAdClicked.
        listener.onAdClicked(this);
    }

    @Override
    public void onAdLoad() {
        // Same action report as onAdShow2 but with false, and no hook-file write.
        AdEventReporter.reportAction(this, false);
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            YYLog.logD(tag, "广告曝光 广告位: " + AdSiteHolder.adSite + " 广告商: " +
                    getAdItem().getAdProviderName() + " 配置代码位: " + getAdItem().getCodeId() + " 实际请求代码位: " +
                    getAdItem().getPlacementId() +
                    " 请求Id: " + getAdItem().getRequestId() + " 实际请求Id: " + getAdItem().getSlotRequestId() +
                    " 头条RequestId: " + adRequestId + " 实际使用广告位: " + getAdItem().getExtra().realAdSite);
        }
        if (listener == null) {
            return;
        }
        // Load is passed to the listener as onAdClosed.
        listener.onAdClosed(this);
    }

    @Override
    public void onAdDestroy() {
        if (listener == null) {
            return;
        }
        // Destroy is passed on as onDownloadTipsDialogDismiss.
        listener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void onAdPause() {
        if (listener == null) {
            return;
        }
        // Pause is passed on as onDownloadTipsDialogShow.
        listener.onDownloadTipsDialogShow();
    }

    @Override
    public void onAdResume() {
        if (listener == null) {
            return;
        }
        // Resume is passed on as onStartDownload.
        listener.onStartDownload();
    }

    public void notifyReward() {
        if (listener == null) {
            return;
        }
        // Without a listener the reward notice is dropped; it is not queued for a later listener.
        listener.onReward();
    }

    public void notifyVideoError(int code, String msg) {
        if (listener == null) {
            return;
        }
        listener.onVideoError(code, msg);
    }

    @CallSuper
    @Override
    public void destroy() {
        // Subclasses overriding destroy must call super so this reference to the wrapped provider
        // ad is cleared.
        nativeAd = null;
    }

    @Override
    public boolean isExpired() {
        return AdSessionDefaults.isExpired(this);
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public boolean isShowing() {
        // Showing state comes from AdTouchHelper.isRenderable.
        return AdTouchHelper.isRenderable(this);
    }

    @Override
    public boolean isClosed() {
        // Closed state comes from AdTouchHelper.isAutoStart.
        return AdTouchHelper.isAutoStart(this);
    }

    @Override
    public boolean isCloseable() {
        // Closeable state comes from AdTouchHelper.isInteractive.
        return AdTouchHelper.isInteractive(this);
    }

    @Override
    public boolean isTouchEnabled() {
        return AdTouchHelper.isTouchEnabled(this);
    }

    @Override
    public boolean isResumed() {
        // Resumed state comes from AdTouchHelper.isSkippable.
        return AdTouchHelper.isSkippable(this);
    }

    @Override
    public void stopCountDown() {
        // Stopping the countdown ends the show through AdTouchHelper.onShowEnd.
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public boolean isCacheable() {
        return AdSessionDefaults.isCacheable(this);
    }

    @Override
    public boolean isBidding() {
        return AdSessionDefaults.isBidding(this);
    }

    @Override
    public boolean isPreloaded() {
        return AdSessionDefaults.isPreloaded(this);
    }

    @Override
    public boolean isInvalidated() {
        return false;
    }

    @Override
    public boolean isShown() {
        return AdSessionDefaults.isShown(this);
    }

    @Override
    public AdItem getAdItem() {
        // The object serves as its own ad item, so getAdItem() calls in the logging read this
        // object.
        return this;
    }

    @Override
    public void bindTouchListeners(List<View> views, int i) {
        AdSessionDefaults.bindTouchListeners(this, views, i);
    }

    @Override
    public void onViewBound(View view) {
        AdSessionDefaults.onViewBound(this, view);
    }

    @Override
    public void pause() {
        AdSessionDefaults.pause(this);
    }

    @Override
    public void resume() {
        AdSessionDefaults.resume(this);
    }

    @Override
    public void startCountDown() {
        // RewardHelper.handleReward has an empty body, so starting the countdown does nothing
        // unless a subclass overrides this.
        RewardHelper.handleReward(this);
    }

    @Override
    public void release() {
        AdSessionDefaults.release(this);
    }
}
