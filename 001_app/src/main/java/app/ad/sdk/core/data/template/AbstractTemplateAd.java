/*
 * Base for template ads. setListener supplies the listener, requestAd binds through the shared
 * adFactory, and SDK callbacks report events, optionally write debug logs, then forward to that
 * listener. Unlike the splash base, no callback checks the listener for null, so setListener must
 * run before the ad produces any event. Skin changes are delegated to SkinThemeUtil.
 */
package app.ad.sdk.core.data.template;

import android.content.Context;

import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ad.manager2.AdManager;
import ad.core2.AdSdk;
import ad.data.AdItem;
import ad.data.listener.view.AdItemBase;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.request.AdRequest;
import ad.sdk.core.report.AdEventReporter;
import app.async.core.runner.TaskRunner;

public abstract class AbstractTemplateAd<T> extends AdItemBase<T> implements TemplateAd {
    public final String tag = "YYTemplateObj";
    /**
     * Set only through setListener, and dereferenced without a null check by every forwarding
     * callback.
     */
    public TemplateAdListener listener;

    public AbstractTemplateAd(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void setListener(TemplateAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestAd(Context context, BannerViewListener listener) {
        // The parameter shadows the listener field. Only the BannerViewListener goes to the
        // factory, and the TemplateAdListener field is left unchanged.
        adFactory.bind(context, this, listener);
    }

    @Override
    public AdItem getAdObject() {
        return this;
    }

    @Override
    public boolean isNativeTemplate() {
        // Fixed true for every template ad built on this base.
        return true;
    }

    @Override
    public void applySkin(int skin) {
        // Passes this ad and the skin value to SkinThemeUtil.
        SkinThemeUtil.applyTheme(this, skin);
    }

    @Override
    public void onAdShow2() {
        //上报
        AdEventReporter.report(this, true);
        // Reporting with true happens before the debug check, so it runs whether or not logging is
        // enabled.
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            String nowStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            String log = nowStr + " 广告发生点击"
                    + " 广告位: " + adSlot.siteId
                    + " 广告商 Cp: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(tag, log);
            // The log line is written on the IO dispatcher to keep disk work off the calling
            // thread, and the write is skipped when getFile returns null.
            TaskRunner.execute(Dispatcher.IO, () -> {
                File hookFile = YYFileUtils.getFile(AdSdk.getContext2(),
                        "YYHook/start_activity_hook.log");
                if (hookFile != null) {
                    YYFileUtils.writeStrFile(hookFile, "\n\n\n" + log);
                }
            });
        }

        listener.onAdSkipped(this);
    }

    @Override
    public void onAdLoad() {
        //上报
        AdEventReporter.report(this, false);

        // Reported with false. The debug entry here goes only to YYLog, with no timestamp and no
        // file.
        if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
            String log = "广告曝光"
                    + " 广告位: " + adSlot.siteId
                    + " 广告商 Cp: " + getAdObject().getAdProviderName()
                    + " 配置代码位: " + getAdObject().getCodeId()
                    + " 实际请求代码位: " + getAdObject().getPlacementId()
                    + " 请求Id: " + getAdObject().getRequestId()
                    + " 实际请求Id: " + getAdObject().getSlotRequestId()
                    + " 头条RequestId: " + adRequestId;
            YYLog.logD(tag, log);
        }

        listener.onAdClosed(this);
    }

    @Override
    public void onAdError2(int code, String errorMsg) {
        listener.onAdError(code, errorMsg);
    }

    @Override
    public void onAdClose() {
        // Close events are neither reported nor logged in this class.
        listener.onAdClicked(this);
    }

    @Override
    public void onAdPause() {
        listener.onDownloadTipsDialogShow();
    }

    @Override
    public void onAdResume() {
        listener.onStartDownload();
    }

    @Override
    public void onAdDestroy() {
        listener.onDownloadTipsDialogDismiss();
    }

    @Override
    public boolean isInvalidated() {
        return false;
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public void startCountDown() {
        // The countdown start is where this base notifies the listener's onAdShown.
        listener.onAdShown(this);
    }
}
