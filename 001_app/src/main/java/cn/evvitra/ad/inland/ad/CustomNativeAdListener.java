/*
 * Adapts one parsed custom ad to the SDK's native-ad callbacks by forwarding pricing and render
 * results to the manager's ad listener. When the host registers its views, it builds a
 * NativeAdBinder whose close, click and exposure callbacks send tracking reports and notify both
 * the manager's listener and the caller's event listener. The manager holds the per-ad clicked and
 * exposed flags and the deeplink checker, all read through its static accessors. For video ads it
 * also attaches a video listener that reports playback progress, start and completion. Calling
 * destroy releases the binder and the deeplink checker.
 */
package cn.evvitra.ad.inland.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfigParse;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.event.EvvitraADEventManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import java.util.List;

/**
 * Custom native ad listener
 */
public final class CustomNativeAdListener extends EvvitraNativeAdImpMaterialListener {

    /**
     * Stays null until registerNativeView builds it; destroy releases it and sets it back to null.
     */
    public NativeAdBinder nativeAdBinder;
    public final CustomNativeAdManager adManager;
    /**
     * Supplies the bid data and video tracking data used by every report in this class.
     */
    public final EvvitraCustomParseAdData parseAdData;

    /**
     * Only its native type is read, to decide whether video tracking is attached.
     */
    public final EvvitraNativeAdData nativeAdData;

    /**
     * No views are bound here; nothing reaches the host until registerNativeView is called.
     */
    public CustomNativeAdListener(CustomNativeAdManager adManager, EvvitraCustomParseAdData parseAdData, EvvitraNativeAdData nativeAdData) {
        this.adManager = adManager;
        this.parseAdData = parseAdData;
        this.nativeAdData = nativeAdData;
    }

    @Override
    public final void destroy() {
        // Each reference is nulled or cleared after release, so a second destroy call skips the
        // releases because of the null checks.
        super.destroy();
        try {
            if (nativeAdBinder != null) {
                nativeAdBinder.release();
                nativeAdBinder = null;
            }
            if (CustomNativeAdManager.getDeeplinkChecker(adManager) != null) {
                CustomNativeAdManager.getDeeplinkChecker(adManager).release();
                CustomNativeAdManager.clearDeeplinkChecker(adManager);
            }
        } catch (Throwable e) {
            // Any failure during cleanup is uploaded rather than thrown, so destroy never
            // propagates an exception.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void notifyWinPrice() {
        // The log line runs even when the manager has no listener to forward to.
        if (null != CustomNativeAdManager.getAdListener(adManager)) {
            CustomNativeAdManager.getAdListener(adManager).notifyWinPrice();
        }
        LogEvvitra.e("EvvitraCustomNativeAdManager notifyWinPrice");
    }

    @Override
    public final void notifyWinPriceFailure(double price) {
        if (null != CustomNativeAdManager.getAdListener(adManager)) {
            CustomNativeAdManager.getAdListener(adManager).notifyWinPriceFailure(price);
        }
        LogEvvitra.e("EvvitraCustomNativeAdManager price=" + price);
    }

    @Override
    public final void onNativeAdRenderFailure(EvvitraAdBaseError errorCode) {
        // A render result is forwarded only when a listener exists and the manager does not mark
        // render results as ignored; otherwise it is dropped.
        if (null != CustomNativeAdManager.getAdListener(adManager) && !CustomNativeAdManager.isRenderResultIgnored(adManager)) {
            CustomNativeAdManager.getAdListener(adManager).onAdRenderFailure(errorCode);
        }
    }

    @Override
    public final void onNativeAdRenderSuccess() {
        if (null != CustomNativeAdManager.getAdListener(adManager) && !CustomNativeAdManager.isRenderResultIgnored(adManager)) {
            CustomNativeAdManager.getAdListener(adManager).onAdRenderSuccess();
        }
    }

    @Override
    public final void registerNativeView(Activity activity, ViewGroup shakeViewId, List<View> clickView, List<View> creativeViewList, List<View> closes, EvvitraNativeADEventListener nativeAdEventListener) {
        // The parent registration runs first and receives every list, including creativeViewList,
        // which the binder below does not get.
        super.registerNativeView(activity, shakeViewId, clickView, creativeViewList, closes, nativeAdEventListener);
        try {
            // Records the show event against the adapter config before any view callback can fire.
            EvvitraADEventManager.getParameterShow(CustomNativeAdManager.getAdapterConfig(adManager), "EvvitraCustomNativeAdManager");
            nativeAdBinder = new NativeAdBinder(activity, shakeViewId, clickView, closes, new AdTag() {
                @Override
                public void onClose() {
                    try {
                        LogEvvitra.e("EvvitraCustomNativeAdManager onClose");
                        if (null != CustomNativeAdManager.getAdListener(adManager)) {
                            CustomNativeAdManager.getAdListener(adManager).onClose();
                        }
                        if (null != nativeAdEventListener) {
                            // The manager's listener is notified before the caller's listener, and
                            // a failure in either is caught and uploaded.
                            nativeAdEventListener.onClose();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdClick(EvvitraADClickType clickType) {
                    try {
                        LogEvvitra.e("EvvitraCustomNativeAdManager onAdClick");
                        // The deeplink check starts only when handleClick returns true for this
                        // click type.
                        if (AdTrackingUtil.handleClick(CustomNativeAdManager.getContext(adManager), parseAdData, clickType)) {
                            // The checker is given the deeplink count from the service config, and
                            // its result is recorded as a deeplink-check event.
                            CustomNativeAdManager.getDeeplinkChecker(adManager).check(EvvitraServiceConfigParse.getInstance().getDeeplinkTimes(), new DeeplinkChecker.CheckCallback() {
                                @Override
                                public void onFinish() {

                                }


                                @Override
                                public void onCheckResult(int deepLinkType) {
                                    // Falls back to empty deeplink and package values when no
                                    // parsed data exists, so the event is still sent.
                                    String deepLink = "";
                                    String packageName = "";
                                    if (parseAdData != null) {
                                        deepLink = parseAdData.getBidBean().getDeeplink();
                                        packageName = parseAdData.getBidBean().getPkgname();
                                    }
                                    EvvitraADEventManager.getParameterDeepLinkCheck(CustomNativeAdManager.getAdapterConfig(adManager), deepLink, packageName, deepLinkType);
                                }
                            });
                        }
                        // The click type is stored on the adapter config on every click, not only
                        // the first.
                        if (CustomNativeAdManager.getAdapterConfig(adManager) != null) {
                            CustomNativeAdManager.getAdapterConfig(adManager).setEvvitraADClickType(clickType);
                        }
                        // Click tracking runs only while the manager's isClicked is false, and
                        // markClicked follows the reports so later clicks skip them. Listener
                        // callbacks below still fire on each click.
                        if (!CustomNativeAdManager.isClicked(adManager)) {
                            AdTrackingUtil.reportClick(parseAdData);
                            // The extra deeplink report is sent only when the click's target
                            // string equals ClickTarget.deeplink.
                            if (TextUtils.equals(ClickTarget.deeplink.toString(), clickType.getTarget())) {
                                AdTrackingUtil.reportDeeplinkClick(parseAdData);
                            }
                            CustomNativeAdManager.markClicked(adManager);
                        }
                        if (null != CustomNativeAdManager.getAdListener(adManager)) {
                            CustomNativeAdManager.getAdListener(adManager).onClick();
                        }
                        if (null != nativeAdEventListener) {
                            nativeAdEventListener.onClick();
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }

                @Override
                public void onAdExposure() {
                    try {
                        // isReadyExposure is only logged here and does not gate the exposure.
                        LogEvvitra.e("EvvitraCustomNativeAdManager onAdExposure isReadyExposure=" + CustomNativeAdManager.isReadyExposure(adManager));
                        // Unlike clicks, both listeners are notified only inside this guard, so a
                        // repeated exposure produces neither a report nor callbacks.
                        if (!CustomNativeAdManager.isExposed(adManager)) {
                            AdTrackingUtil.reportExposure(parseAdData);
                            // Marked right after reporting and before the listeners run, so a
                            // listener that triggers exposure again finds the flag already set.
                            CustomNativeAdManager.markExposed(adManager);
                            if (null != CustomNativeAdManager.getAdListener(adManager)) {
                                CustomNativeAdManager.getAdListener(adManager).onExposure();
                            }
                            if (null != nativeAdEventListener) {
                                nativeAdEventListener.onExposure();
                            }
                        }
                    } catch (Throwable e) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(e);
                    }
                }
            });
            int evvitraNativeType = nativeAdData.getEvvitraNativeType();
            // 4: video native ad
            if (evvitraNativeType == 4) {
                // The video listener is attached only when the inherited container layout is
                // present; without it no video tracking happens.
                if (null != mcontainerLayout) {
                    mcontainerLayout.setAdVideoListener(new EvvitraNativesAdVideoListener() {
                        @Override
                        public void onProgressUpdate(int currentPosition, int duration) {
                            LogEvvitra.e(" EvvitraCustomNativeAdManager 视频总时长：" + duration + "  播放时长 ： " + currentPosition);
                            if (parseAdData != null) {
                                //上报
                                AdTrackingUtil.reportVideoProgress(parseAdData.getVideoBean().getVm_p_tracking(), currentPosition);
                            }
                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            // Start tracking uses the video bean's start data, read at the moment
                            // playback begins.
                            LogEvvitra.e(" EvvitraCustomNativeAdManager VideoWillStart：");
                            if (parseAdData != null) {
                                //上报
                                AdTrackingUtil.reportVideoStart(parseAdData.getVideoBean().getVm_p_start());
                            }
                        }

                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int errorCode, int extra) {

                        }

                        @Override
                        public void onVideoAdContinuePlay() {

                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            LogEvvitra.e(" EvvitraCustomNativeAdManager VideoCompleted：");
                            //上报VideoCompletedUrl
                            if (parseAdData != null) {
                                // Completion is reported with the success tracking data each time
                                // the container signals completion.
                                AdTrackingUtil.reportVideoComplete(parseAdData.getVideoBean().getVm_p_succ());
                            }
                        }

                        @Override
                        public void onAdVideoPlayError(String errorMsg) {

                        }
                    });
                }
            }
        } catch (Throwable e) {
            // Any failure while building the binder or the video listener is uploaded, and
            // registration then ends quietly.
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

}
