/*
 * Base for splash ads that wrap a provider's native ad object. show2 stores the container and
 * listener. Later SDK callbacks report events, write debug logs when the config enables them, and
 * forward to the stored listener. Both fields stay null until show2 runs, so every forwarding
 * callback first checks for a null listener. For one provider name, the ad view's background is
 * transparent while showing and on destroy, and turns white once rendering succeeds.
 */
package ad.data.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.partner.base.views.splash.YYSplashContainer;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ad.manager2.AdManager;
import ad.core2.AdSdk;
import ad.data.AdItem;
import ad.data.AdTouchHelper;
import ad.data.listener.view.AdItemBase;
import ad.base.view.AbstractCardItem;
import ad.splash.view.SplashRenderCallback;
import app.ad.request.AdRequest;
import ad.sdk.core.report.AdEventReporter;
import app.async.core.runner.TaskRunner;

public abstract class AbstractSplashAd<T> extends AdItemBase<T> implements SplashAd2 {
    public final String tag = "YYSplashObj";
    public ViewGroup container;
    public SplashAdListener listener;

    public AbstractSplashAd(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Subclasses that override this must call it, so that container and listener are stored before
     * any callback needs them. The container is the only view handed to bindTouchListeners.
     */
    @CallSuper
    @Override
    public void show2(ViewGroup container, SplashAdListener listener) {
        this.container = container;
        this.listener = listener;
        applyAdViewColor(Color.TRANSPARENT);
        List<View> list = new ArrayList<>();
        list.add(container);
        bindTouchListeners(list, 100);
    }

    @Override
    public void destroy() {
        // Resets the background first, so the view is not left white from onRenderSuccess.
        applyAdViewColor(Color.TRANSPARENT);
        super.destroy();
    }

    @Override
    public void onRenderSuccess() {
        applyAdViewColor(Color.WHITE);
    }

    /**
     * The provider name is compared with the literal on the left, so a null name just skips the
     * change. A null result from getAdView is skipped as well.
     */
    private void applyAdViewColor(int bgColor) {
        if ("ruishisdk".equals(getAdObject().getAdProviderName())) {
            AbstractCardItem adView = getAdView();
            if (adView != null) {
                adView.setBackgroundColor(bgColor);
            }
        }
    }

    @Override
    public void requestAd(Context context, SplashRenderCallback callback) {
        // Binding is delegated to the shared adFactory, together with this ad and the caller's
        // render callback.
        adFactory.bind(context, this, callback);
    }

    @Override
    public AdItem getAdObject() {
        return this;
    }

    @Override
    public void onAdShow2() {
        //上报
        AdEventReporter.report(this, true);

        // Reporting above runs even with no listener set. The rest of this block runs only when
        // debug logging is on.
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared,
            // since that class is not thread-safe. Millisecond precision lets the entries be
            // ordered.
            String nowStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String log = nowStr + " 广告发生点击"
                    + " 广告位: " + adSlot.siteId
                    + " 广告商: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(tag, log);
            // The file write runs on the IO dispatcher, so the callback thread does not wait on
            // disk. Three leading newlines separate the entries in the log file, and the write is
            // skipped when getFile returns null.
            TaskRunner.execute(Dispatcher.IO, () -> {
                File hookFile = YYFileUtils.getFile(AdSdk.getContext2(),
                        "YYHook/start_activity_hook.log");
                if (hookFile != null) {
                    YYFileUtils.writeStrFile(hookFile, "\n\n\n" + log);
                }
            });
        }

        if (listener == null) return;
        listener.onAdSkipped(this);
    }

    @Override
    public void onAdLoad() {
        //上报
        AdEventReporter.report(this, false);
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            String log = "广告曝光"
                    + " 广告位: " + adSlot.siteId
                    + " 广告商: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(tag, log);
        }

        if (listener == null) return;
        listener.onAdClosed(this);
    }

    @Override
    public void onAdError2(int code, String errorMsg) {
        if (listener == null) return;
        listener.onAdError(code, errorMsg);
    }

    /**
     * Closing is not reported to AdEventReporter. Only the debug log and the listener are
     * involved.
     */
    @Override
    public void onAdClose() {
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            String log = "广告关闭"
                    + " 广告位: " + adSlot.siteId
                    + " 广告商: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(tag, log);
        }

        if (listener == null) return;
        listener.onAdClicked(this);
    }

    @Override
    public void onAdPause() {
        if (listener == null) return;
        listener.onDownloadTipsDialogShow();
    }

    @Override
    public void onAdResume() {
        if (listener == null) return;
        listener.onStartDownload();
    }

    @Override
    public void onAdDestroy() {
        if (listener == null) return;
        listener.onDownloadTipsDialogDismiss();
    }

    @Override
    public boolean isInvalidated() {
        // Fixed false: this base never treats the ad as invalidated, and isClicked below is
        // likewise always false.
        return false;
    }

    @Override
    public void startIntentAndFinish(Intent intent, Activity activity) {
        // The next activity is started before the current one finishes, so the launch comes from a
        // still-running activity.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public void attachView(View view) {
        // The click helper receives the attached view. The appear timestamp is recorded only when
        // the container is a YYSplashContainer, and a null container before show2 fails the
        // instanceof test.
        AdTouchHelper.onAdViewClicked(this, view);
        if (container instanceof YYSplashContainer) {
            ((YYSplashContainer) container).setViewAppearTime(System.currentTimeMillis());
        }
    }

    @Override
    public void startCountDown() {

    }
}
