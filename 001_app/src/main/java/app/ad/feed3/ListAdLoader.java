/*
 * Requests a list ad through a BookShelfCoverManager provider and routes the result to a
 * video-style listener. attachActivity builds the parameters, reports the request and asks the
 * provider, with this loader as the callback. onAdsLoaded takes the first session and checks
 * whether it is a template ad or a native ad. It then asks that ad to produce a card item or a
 * native view. The matching setup method hands that view to handleListener.onVideoPlay and
 * attaches a listener that relays later events. Load failures and render errors both end in
 * handleListener.onError.
 */
package app.ad.feed3;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.video.VideoAdListener;
import ad.data.AdSession;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.card.item.CardItem;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;
import ad.bookshelf.cover.BookShelfCoverManager;

public class ListAdLoader extends AbstractAdLoader<AdSession, VideoAdListener> {

    /**
     * The origin id copies the site id and the extra is empty. The manager is set here because
     * attachActivity uses it directly.
     */
    public ListAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, BookShelfCoverManager.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    private void handleAdResponse(NativeAd2 response) {
        // The rendered view comes back through setupAdListener, not through a return value.
        response.renderAd(activity, this::setupAdListener);
    }

    private void handleAdResponseM(TemplateAd response) {
        response.requestAd(activity, this::setupAdListenerM);
    }

    /**
     * The view is handed to the caller first, and then its render events are relayed. Clicks go
     * out as onVideoLoaded with the view, closes as onAdExposed, skips as onAdLoaded with the
     * session, and the shown event goes to AdResponseHelper.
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
    /**
     * Same relay as setupAdListener, but for the card item produced by a template ad.
     */
    private void setupAdListenerM(CardItem cardItem) {
        handleListener.onVideoPlay(cardItem);
        cardItem.setTemplateListener(new TemplateAdListener() {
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
                handleListener.onVideoLoaded(cardItem);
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
    public void onAdsLoaded(List<AdSession> responses) {
       // An empty list makes get(0) throw. A session that is neither a template ad nor a native ad
       // is ignored, and no callback fires.
       AdSession object = responses.get(0);
       if(object instanceof TemplateAd){
           handleAdResponseM((TemplateAd) object);
       }else if(object instanceof NativeAd2){
           handleAdResponse((NativeAd2) object);
       }
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onLoadFailed(int code, String message) {
        handleListener.onError(code, message);
    }

    @Override
    public void attachActivity(Activity activity) {
        // The request is sent with the current provider config, and nothing is reloaded first.
        super.attachActivity(activity);
        AdRequestParams params = paramsBuilder.build();
        AdEventReporter.reportRequest(params.signature,params.siteId);
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onRefresh() {
        // A refresh only reports a fixed progress of 0, and no new request is made.
        handleListener.onVideoProgress(0);
    }
}
