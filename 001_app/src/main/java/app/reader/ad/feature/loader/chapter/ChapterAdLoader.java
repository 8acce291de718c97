/*
 * Loads a native ad for a reader chapter and renders it into the container that handleListener
 * supplies. The constructor registers a provider for the site id and prepares a request builder.
 * attachActivity builds the parameters, reports the request and asks the manager for an ad,
 * passing this loader as the callback. The first ad of a successful response is posted through
 * YYHandler, rendered against the activity, and bound to the container, with render events
 * forwarded to handleListener.
 */
package app.reader.ad.feature.loader.chapter;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;

import java.util.List;

import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import app.welfare.signin.WelfareSignInManager;
import ad.manager.AdProviderRegistry;
import ad.data.AdSession;
import ad.data.model.NativeAd2;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.view.ViewAdListener;
import app.reader.ad.report.AdEventReporter;
import ad.mix.core.base.view.nativead.NativeAdInterface;

public class ChapterAdLoader extends AbstractAdLoader<NativeAd2, ViewAdListener> {
    /**
     * Origin id repeats the site id and extra is an empty string. Only the builder is stored here;
     * the parameters are built later in attachActivity.
     */
    public ChapterAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, WelfareSignInManager.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(this.siteId).setBookId(this.bookId).setChapterId(this.chapterId).setOriginId(this.siteId)
                .setExtra("");
    }

    /**
     * Only the first element is used, cast without a check to NativeAd2. An empty list makes
     * get(0) throw.
     */
    private void onFirstResponse(List list) {
        loadNativeAd((NativeAd2) list.get(0));
    }

    /**
     * handleListener must already be set, since its container is read at once. Events map as
     * follows: error goes to onError, close goes to onAdExposed, skip goes to onAdLoaded, and
     * clicks and download events are ignored.
     */
    private void bindNativeAd(NativeAdInterface nativeResponse) {
        nativeResponse.setContainer(handleListener.getContainer());
        nativeResponse.setRenderListener(new AdObjectListener() {
            @Override
            public void onAdError(int code, String msg) {
                handleListener.onError(code, msg);
            }

            @Override
            public void onAdClicked(AdSession adObject) {

            }

            @Override
            public void onAdClosed(AdSession adSession) {
                handleListener.onAdExposed();
            }

            @Override
            public void onAdSkipped(AdSession adSession) {
                handleListener.onAdLoaded(adSession);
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

            @Override
            public void onAdShown(AdSession adSession) {
                // notifyResponse receives this anonymous listener, not the loader.
                AdResponseHelper.notifyResponse(this, adSession);
            }
        });
    }


    private void loadNativeAd(NativeAd2 nativeResponse) {
        // render hands back the rendered view through the callback, and bindNativeAd then attaches
        // it.
        nativeResponse.render(activity, nativeView -> bindNativeAd(nativeView));
    }

    @Override
    public void onAdsLoaded(List<NativeAd2> response) {
        // The response is not handled inside this callback; it is queued on YYHandler's
        // weakHandler and handled when that runs.
        YYHandler.getInstance().weakHandler.post(() -> onFirstResponse(response));
    }

    @Override
    public void onLoadFailed(int code, String message) {
        handleListener.onError(code, message);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        // Parameters are built after super.attachActivity, so this request is made only once an
        // activity has been attached.
        AdRequestParams params = paramsBuilder.build();
        // The request is reported with the built signature and site id before the manager is asked
        // for the ad.
        AdEventReporter.reportAdRequest(params.signature, params.siteId);
        manager.requestAd(activity, params, false, this);
    }

    /**
     * loadAd, preloadAd and cancel do nothing; the only request this class makes is the one in
     * attachActivity.
     */
    @Override
    public void loadAd(Context context) {}

    @Override
    public void preloadAd(Context context, boolean preLoadConfig, boolean onlyRedirect) {}

    @Override
    public void cancel() {}
}
