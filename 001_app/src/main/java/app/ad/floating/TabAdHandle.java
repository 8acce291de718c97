/*
 * Loads a floating native ad for one main-screen tab and renders it into the listener's container.
 * The constructor fixes the base site at 72 and registers a MainFloatingManager. attachActivity
 * skips the request under several config conditions, or when the loaded config does not list the
 * tab. Otherwise it reports under site 72 and requests under a per-tab site. The ad is rendered on
 * the UI thread, and showAd clears the container, styles the card with skinTheme and relays render
 * events to the listener.
 */
package app.ad.floating;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ad.manager2.AdManager;
import ad.style.floating.MainFloatingManager;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.reward.RewardVerifyListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import app.ad.item.AdContentGroup;
import ad.data.AdSession;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;
import app.reader.config.ConfigManager;

public class TabAdHandle extends AbstractAdLoader<NativeAd2, RewardVerifyListener> {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    /**
     * Chooses the per-tab site, tabId * 10 + 72, and must be listed in a loaded config for a
     * request to go out.
     */
    public int tabId;

    public TabAdHandle(int tabId) {
        super(72, 0, 0);
        this.tabId = tabId;
        // The provider is registered under the base site 72, although requests go out under the
        // per-tab site.
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, MainFloatingManager.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    /**
     * The pool manager delivers from its background timer; the card is a view, so it is built on
     * the main thread.
     */
    @Override
    public void onAdsLoaded(List<NativeAd2> response) {
        activity.runOnUiThread(() -> response.get(0).renderAd(activity, this::showAd));
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        handleListener.onError(errorCode, errorMessage);
    }

    /**
     * Ready only while the listener reports a valid reward; with no listener it returns true.
     */
    @Override
    public boolean isLoadReady() {
        if (handleListener != null) {
            return ((RewardVerifyListener) handleListener).isRewardValid();
        }
        return true;
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        if (ConfigManager.getInstance().isAdFree()
                || AdManager.isPrivacyAgreed()
                || ConfigManager.getInstance().getHotSplash().isDisabled()) {
            return;
        }

        AdContentGroup item = manager.currentConfig;
        // A null config does not block the request; only a loaded config that lacks this tab does.
        if (item != null && !item.containsTab(tabId)) {
            return;
        }
        // Resets the builder to the base site first, because an earlier call left the per-tab site
        // in it; the report therefore always uses 72.
        AdRequestParams params = paramsBuilder.setSiteId(siteId).build();
        AdEventReporter.report(params.signature, params.siteId);

        // 按标签页区分请求的广告位
        paramsBuilder.setSiteId(tabId * 10 + 72);
        // For example, tabId 2 gives site 92. The builder keeps 92 until the next attachActivity
        // resets it.
        params = paramsBuilder.build();
        manager.loadNewConfig();
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void onRefresh() {
        handleListener.onRewardReady();
    }

    private void showAd(NativeAdInterface nativeAdInterface) {
        handleListener.onAdDismiss();
        ViewGroup container = handleListener.getContainer();
        // Clears earlier content so a repeated load replaces the card instead of adding a second
        // one.
        container.removeAllViews();
        nativeAdInterface.setParentGroup(container);
        // The card style follows the inherited skinTheme value.
        nativeAdInterface.setStyle(skinTheme);
        nativeAdInterface.setRenderListener(new AdObjectListener() {
            @Override
            public void onAdError(int errorCode, String errorMessage) {
                handleListener.onError(errorCode, errorMessage);
            }

            @Override
            public void onAdClicked(AdSession adObject) {
                handleListener.onAdClose();
            }

            @Override
            public void onAdClosed(AdSession adObject) {
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adObject) {
                handleListener.onAdLoaded(adObject);
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onAdShown(AdSession adObject) {
                AdResponseHelper.notifyResponse(this, adObject);
            }
        });
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }
}
