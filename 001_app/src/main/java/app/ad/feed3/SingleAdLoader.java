package app.ad.feed3;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.video.VideoAdListener;
import app.ad.item.AdContentGroup;
import ad.data.AdSession;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;
import ad.bookshelf.cover.BookShelfListStyleManager;

/**
 * Loads one native ad and passes its render events on to the VideoAdListener with the same mapping
 * as ListAdLoader.
 */
public class SingleAdLoader extends AbstractAdLoader<NativeAd2, VideoAdListener> {

    public SingleAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, BookShelfListStyleManager.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    /**
     * The view reaches handleListener through onVideoPlay before any render event can fire.
     */
    private void setupAdListener(NativeAdInterface nativeAd) {
        handleListener.onVideoPlay(nativeAd);
        nativeAd.setRenderListener(new AdObjectListener() {
            @Override
            public void onAdError(int code, String message) {
                handleListener.onError(code, message);
            }

            @Override
            public void onAdShown(AdSession response) {
                AdResponseHelper.notifyResponse(this,response);
            }

            @Override
            public void onAdClicked(AdSession response) {
                handleListener.onVideoLoaded(nativeAd);
            }

            @Override
            public void onAdClosed(AdSession response) {
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession response) {
                handleListener.onAdLoaded(response);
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
        });
    }

    @Override
    public void onAdsLoaded(List<NativeAd2> responses) {
        // Only the first ad is rendered, so an empty list makes get(0) throw. The pool manager
        // delivers from its background stop task, and the card is a view, so it is built on the
        // main thread.
        NativeAd2 ad2 = responses.get(0);
        activity.runOnUiThread(() -> ad2.renderAd(activity, this::setupAdListener));
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onLoadFailed(int code, String message) {
        handleListener.onError(code, message);
    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        AdRequestParams params = paramsBuilder.build();
        AdEventReporter.reportRequest(params.signature,params.siteId);
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void onRefresh() {

        // The value comes from the order of the first primary content (adContentList), or of the
        // first special one (defaultAdContentList) if there are no primary ones. For example, no
        // primary entries and a special entry with order 5 give 5. With no manager or config the
        // value stays 0.
        int chonghuanCount = 0;
        if (manager != null && manager.currentConfig != null) {
            // Primary contents win whenever there is at least one. If its order is 0 or less,
            // the fallback below applies and special contents are not consulted.
            if (manager.currentConfig.config.adContentList.size() > 0) {
                chonghuanCount = manager.currentConfig.config.adContentList.get(0).order;
            } else if (manager.currentConfig.config.defaultAdContentList.size() > 0) {
                chonghuanCount = manager.currentConfig.config.defaultAdContentList.get(0).order;
            }
        }

        // falls back to 3 when nothing usable is configured
        if (chonghuanCount <= 0) {
            chonghuanCount = 3;
        }

        handleListener.onVideoProgress(chonghuanCount);
    }

    /**
     * Returns 0 when there is no current config, otherwise the configured fill limit (the pool's
     * lower limit, 0 when the config has no pool part).
     */
    public int getFillLimit(){
        AdContentGroup group = manager.currentConfig;
        if(group ==null) {
            return 0;
        }
        return group.config.poolConfig == null ? 0 : group.config.poolConfig.lowerCap;
    }
}
