/*
 * Wraps an SDK full-screen ad and passes its lifecycle on to a FullScreenAdListener stored by
 * bindListener. The listener is called from the show, error, load, pause, resume, destroy, close
 * and countdown-start callbacks, and from the video skip and completion relays. It must therefore
 * be bound before any of these fire, or a NullPointerException follows. Show and load first report
 * through AdEventReporter and, in debug mode, log the ad's identifiers. The show path also writes
 * that log line to a file on the IO dispatcher. State queries and view hooks are passed to
 * AdTouchHelper.
 */
package ad.fullscreen2;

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

import ad.manager2.AdManager;
import ad.core2.AdSdk;
import ad.data.AdItem;
import ad.data.AdTouchHelper;
import ad.data.listener.BaseAdObject;
import app.ad.request.AdRequest;
import ad.sdk.core.report.AdEventReporter;
import app.async.core.runner.TaskRunner;
import shared.ad.AdPosition;

public abstract class FullScreenAd<T> extends BaseAdObject<T> implements FullScreenShowable {

    /**
     * Tag used for the debug log lines of the show and load callbacks.
     */
    public final String logTag2 = "YYFullScreenObj";
    public FullScreenAdListener adListener;

    public FullScreenAd(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void bindListener(Activity activity, FullScreenAdListener adListener) {
        // Only the listener is kept; the activity argument is not stored.
        this.adListener = adListener;
    }


    @Override
    public boolean isShowing() {
        return AdTouchHelper.isRenderable(this);
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public boolean isTouchEnabled() {
        return AdTouchHelper.isCloseVisible(this);
    }

    @Override
    public boolean isClosed() {
        return AdTouchHelper.isAutoStart(this);
    }

    @Override
    public boolean isCloseable() {
        return AdTouchHelper.isInteractive(this);
    }

    @Override
    public boolean isInvalidated() {
        return false;
    }

    @Override
    public boolean isResumed() {
        return AdTouchHelper.isSkippable(this);
    }

    @Override
    public AdItem getAdObject() {
        // Returns itself, so the identifier getters used in the debug logs read this object's own
        // request data.
        return this;
    }

    @Override
    public void onAdShow2() {
        // The report is sent before logging and before the listener call, whether or not debug
        // mode is on.
        AdEventReporter.report(this, true);
        // 调试模式下输出日志并追加写入 hook 日志文件
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            // The message is built once on the calling thread and captured by the IO task, so the
            // log and the file get the same text. The timestamp looks like 2000-01-01
            // 08:30:15:042, with a colon before the milliseconds.
            String tips = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()))
                    + "：广告发生点击" + " 广告位: " + AdPosition.current
                    + " 广告商: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(logTag2, tips);
            TaskRunner.execute(Dispatcher.IO, () -> {
                // The path is resolved against the SDK context. When getFile returns null, nothing
                // is written and no error is raised.
                File file = YYFileUtils.getFile(AdSdk.getContext2(), "YYHook/start_activity_hook.log");
                if (file != null) {
                    // Three leading newlines separate this entry from the previous one in the
                    // file.
                    YYFileUtils.writeStrFile(file, "\n\n\n" + tips);
                }
            });
        }
        // The file write is only scheduled at this point, so the listener is called without
        // waiting for IO.
        adListener.onAdSkipped(this);
    }

    @Override
    public void onAdError2(int code, String msg) {
        adListener.onAdError(code, msg);
    }

    @Override
    public void onAdLoad() {
        // Uses flag false, where the show path uses true. This path only logs through YYLog and
        // writes no file.
        AdEventReporter.report(this, false);
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            YYLog.logD(logTag2, "广告曝光" +
                    " 广告位: " + AdPosition.current
                    + " 广告商: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId);
        }
        adListener.onAdClosed(this);
    }

    @Override
    public void onAdDestroy() {
        adListener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void onAdPause() {
        adListener.onDownloadTipsDialogShow();
    }

    @Override
    public void onAdResume() {
        adListener.onStartDownload();
    }

    @Override
    public void onAdClose() {
        adListener.onAdClicked(this);
    }

    /**
     * These two are not overrides. They pass video skip and playback completion straight to the
     * listener, which must already be bound.
     */
    public void notifySkippedVideo() {
        adListener.onSkippedVideo();
    }

    public void notifyPlayCompletion() {
        adListener.playCompletion();
    }

    @Override
    public void startCountDown() {
        adListener.onAdShown(this);
    }

    @Override
    @CallSuper
    public void destroy() {
        // Releases the wrapped SDK ad. Because of @CallSuper, overriding subclasses must call
        // super.
        nativeAd = null;
    }

    @Override
    public void bindTouchListeners(List view, int layout) {
        AdTouchHelper.setupTouchListeners(this, view, layout);
    }

    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }
}
