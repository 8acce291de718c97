/*
 * Adapts a provider's native ad of type T to the NativeAd2 contract; subclasses only build the
 * view of type V in createView. Rendering and listener attachment go to NativeListenerBinder,
 * media binding to AdViewBinder, and touch binding to bindTouchListeners. bindViews stores the
 * AdObjectListener that the lifecycle callbacks (onAdShow2, onAdLoad, onAdClose, onAdPause and the
 * rest) forward to, so it has to run before any of them. Event reports go through AdEventReporter
 * unless the slot's forbidEventAnalysis flag is set, with extra debug logging when the config
 * manager enables it.
 */
package ad.data.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYLog;
import com.evveza.common.io.YYFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ad.core2.AdSdk;
import ad.sdk.core.report.AdEventReporter;
import ad.sdk.nativead.NativeAdListener2;
import ad.data.AdItem;
import ad.data.listener.AdObjectListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.data.listener.view.AdItemBase;
import app.ad.request.AdRequest;
import ad.manager2.AdManager;
import app.async.core.runner.TaskRunner;
import app.state.AdSiteHolder;

/**
 * Native ad view wrapper
 * <p>
 * 原生广告渲染视图类
 * <p>
 * Manages native ad lifecycle: impression, click, display, and interaction events
 * <p>
 * 管理原生广告的生命周期：曝光、点击、展示和交互事件
 *
 * @param <T> Native ad data type / 原生广告数据类型
 * @param <V> Ad view type / 广告视图类型
 */
public abstract class NativeAdObject<T, V extends View> extends AdItemBase<T> implements NativeAd2 {

    /**
     * Log tag shared by both debug-log paths below.
     */
    public final String tag = "YYNativeObj";

    /**
     * Ad view / 广告视图
     */
    public V adView2;
    /**
     * Assigned only in bindViews, and every callback that uses it dereferences it without a null
     * check, so bindViews or registerViews must be called before any lifecycle callback arrives.
     */
    public AdObjectListener adListener;

    /**
     * Constructor with native ad and slot request
     * <p>
     * 构造函数 - 传入原生广告和广告位请求
     *
     * @param nativeAd Native ad data / 原生广告数据
     * @param adSlot   Ad slot request / 广告位请求
     */
    public NativeAdObject(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * Create ad view
     * <p>
     * 创建广告视图
     *
     * @param context Activity context / 上下文
     * @return Ad view / 广告视图对象
     */
    public abstract V createView(Context context);

    /**
     * Get ad view
     * <p>
     * 获取广告视图
     *
     * @param context Activity context / 上下文
     * @return Ad view / 返回广告视图对象
     */
    @Override
    public View getView(Context context) {
        // Each call builds a fresh view through createView; this method does not store the result
        // in adView2.
        return createView(context);
    }

    @Override
    public boolean canRender() {
        return true;
    }

    @Override
    public AdItem getAdItem() {
        // The object serves as its own ad item, so every getAdItem().getAdSlot() call below reads
        // this object's own slot request.
        return this;
    }

    @Override
    public boolean isNativeTemplate() {
        // Because this returns true, isControllable returns false unless a subclass overrides this
        // method.
        return true;
    }

    @Override
    public String getSource() {
        YYAdAppInfo appInfo = getAppInfo();
        // Yields an empty string, not null, when either the app info or its appName is missing.
        return appInfo != null && appInfo.appName != null ? appInfo.appName : "";
    }

    @Override
    public boolean isShake() {
        // Reads the shake flag from the slot request's content item; getAdSlot() and its
        // adContentItem are expected to be non-null.
        return getAdItem().getAdSlot().adContentItem.isShakeEnabled();
    }

    @Override
    public boolean isControllable() {
        return !isNativeTemplate();
    }

    @Override
    public boolean isClicked() {
        return false;
    }

    @Override
    public boolean isInvalidated() {
        return false;
    }

    @Override
    public void onAdClose() {
        // A close is passed to the listener as onAdClicked.
        adListener.onAdClicked(this);
    }

    @Override
    public void startCountDown() {
        // Starting the countdown is passed to the listener as onAdShown.
        adListener.onAdShown(this);
    }

    public void onRendered() {
        // Only reports; unlike the other callbacks, this one does not notify the listener.
        if (!getAdItem().getAdSlot().forbidEventAnalysis) {
            AdEventReporter.reportRendered(this);
        }
    }

    @Override
    public void attachListener(Context context, NativeAdListener2 listener) {
        NativeListenerBinder.attach(context, this, listener);
    }

    @Override
    public void render(Context context, NativeAdInterface.RenderCallback callback) {
        NativeListenerBinder.render(context, this, callback);
    }

    @Override
    public void renderAd(Context context, NativeAdInterface.RenderCallback callback) {
        // Alias for render; both end in NativeListenerBinder.render.
        render(context, callback);
    }

    @Override
    public void bindViews(View rootView, View clickView, View scrollView, List<View> clickViews, List<View> creativeViews, List<View> onCreativeViews, AdObjectListener listener) {
        // Stored before binding so callbacks fired by the bound views already have a target.
        this.adListener = listener;
        // Collects the non-null views in the order root, click, scroll, then the three lists; for
        // example a root view plus a two-element clickViews list with everything else null gives a
        // list of three. Views passed twice are not deduplicated.
        List<View> views = new ArrayList<>();
        if (rootView != null) {
            views.add(rootView);
        }
        if (clickView != null) {
            views.add(clickView);
        }
        if (scrollView != null) {
            views.add(scrollView);
        }
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        if (onCreativeViews != null) {
            views.addAll(onCreativeViews);
        }
        bindTouchListeners(views, 0);
    }

    @Override
    public void registerViews(View rootView, View clickView, View scrollView, List<View> clickViews, List<View> creativeViews, List<View> onCreativeViews, AdObjectListener listener) {
        // Same behaviour as bindViews, under the name the banner holders use.
        bindViews(rootView, clickView, scrollView, clickViews, creativeViews, onCreativeViews, listener);
    }

    @Override
    public boolean isVerticalAd() {
        // Portrait orientation is taken from isCountingDown; isPortrait reuses this value.
        return isCountingDown();
    }

    @Override
    public AdItem getMaterial() {
        return getAdObject();
    }

    @Override
    public boolean hasVideo() {
        // Only the material type is compared; isVectorAd reuses this result.
        return getAdObject().getMaterialType() == 2;
    }

    @Override
    public boolean isVectorAd() {
        return hasVideo();
    }

    @Override
    public boolean isPortrait() {
        return isVerticalAd();
    }

    @Override
    public boolean isAppInfoInvalid() {
        // Alias of isAppInfoEmpty.
        return isAppInfoEmpty();
    }

    @Override
    public void bindMediaView(ViewGroup viewGroup) {
        // AdViewBinder.bindViewGroup has an empty body, so the view group is left unchanged unless
        // a subclass overrides this method.
        AdViewBinder.bindViewGroup(this, viewGroup);
    }

    @Override
    public void onAdShow2() {
        if (!getAdItem().getAdSlot().forbidEventAnalysis) {
            // The true flag marks this path; onAdLoad reports the same action with false.
            AdEventReporter.reportAction(this, true);

            // 调试信息输出
            if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
                boolean hasYxview = !TextUtils.isEmpty(getWidgetUrl());
                // Timestamp with millisecond precision, prepended to the debug line.
                String name = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.CHINA).format(new Date(System.currentTimeMillis()));
                String info = name + "：广告发生点击 广告位: " + AdSiteHolder.adSite + " 广告商: " +
                        getAdItem().getAdProviderName() + " 配置代码位: " + getAdItem().getCodeId() + " 实际请求代码位: " +
                        getAdItem().getPlacementId() +
                        " 请求Id: " + getAdItem().getRequestId() + " 实际请求Id: " + getAdItem().getSlotRequestId() +
                        " 头条RequestId: " + adRequestId +
                        " 是否有营销挂件: " + (hasYxview ? "是" : "否") + " 营销挂件Url: " + getWidgetUrl() +
                        " 标题: " + getTitle() + " 描述: " + getDesc() + " 素材宽度: " + getShowCount() +
                        " 素材高度: " + getSourceType() + " 展示样式: " + getLayout();
                YYLog.logD(tag, info);

                // Append the same line to the hook log file off the main thread
                TaskRunner.execute(Dispatcher.IO, () -> {
                    // A null file from getFile skips the write without an error; three leading
                    // newlines separate entries.
                    File hookLog = YYFileUtils.getFile(AdSdk.getContext(), "YYHook/start_activity_hook.log");
                    if (hookLog != null) {
                        YYFileUtils.writeStrFile(hookLog, "\n\n\n" + info);
                    }
                });
            }
        }

        // Runs even when reporting is forbidden, so the listener is notified (as onAdSkipped) in
        // every case.
        adListener.onAdSkipped(this);
    }

    @Override
    public void onAdError2(int code, String message) {
        adListener.onAdError(code, message);
    }

    @Override
    public void onAdLoad() {
        if (!getAdItem().getAdSlot().forbidEventAnalysis) {
            // Reports with the false flag; this path only logs to logcat and writes no hook file.
            AdEventReporter.reportAction(this, false);

            // 调试信息输出
            if (AdManager.getInstance().getConfigManager().isDebugLogEnabled()) {
                boolean hasYxview = !TextUtils.isEmpty(getWidgetUrl());
                String info = "广告曝光 广告位: " + AdSiteHolder.adSite + " 广告商: " +
                        getAdItem().getAdProviderName() + " 配置代码位: " + getAdItem().getCodeId() + " 实际请求代码位: " +
                        getAdItem().getPlacementId() +
                        " 请求Id: " + getAdItem().getRequestId() + " 实际请求Id: " + getAdItem().getSlotRequestId() +
                        " 头条RequestId: " + adRequestId +
                        " 是否有营销挂件: " + (hasYxview ? "是" : "否") + " 营销挂件Url: " + getWidgetUrl() +
                        " 标题: " + getTitle() + " 描述: " + getDesc() + " 素材宽度: " + getShowCount() +
                        " 素材高度: " + getSourceType() + " 展示样式: " + getLayout();
                YYLog.logD(tag, info);
            }
        }
        // Notified as onAdClosed regardless of the forbidEventAnalysis flag.
        adListener.onAdClosed(this);
    }

    @Override
    public void onAdDestroy() {
        // Destroy is passed on as onDownloadTipsDialogDismiss.
        adListener.onDownloadTipsDialogDismiss();
    }

    @Override
    public void onAdPause() {
        // Pause is passed on as onDownloadTipsDialogShow.
        adListener.onDownloadTipsDialogShow();
    }

    @Override
    public void onAdResume() {
        // Resume is passed on as onStartDownload.
        adListener.onStartDownload();
    }

    public boolean hasRequestCount() {
        AdItem item = getAdItem();
        // True only for a positive order; zero or negative gives false.
        return item.getOrder() > 0;
    }

    @Override
    public boolean isLogoHidden() {
        return false;
    }

    @Override
    public boolean supportsVideo() {
        return true;
    }

    // True when there is no app info, or none of its disclosure fields is filled
    @Override
    public boolean isAppInfoEmpty() {
        YYAdAppInfo appInfo = getAppInfo();
        // No app info at all counts as empty.
        if (appInfo == null) return true;
        // Every field must be blank for true; for example, info with only versionName set gives
        // false. permissionsMap is expected to be non-null, because size() is called on it
        // directly.
        return TextUtils.isEmpty(appInfo.permissionsUrl) && appInfo.permissionsMap.size() == 0 &&
                TextUtils.isEmpty(appInfo.authorName) &&
                TextUtils.isEmpty(appInfo.privacyAgreement) && TextUtils.isEmpty(appInfo.versionName);
    }
}
