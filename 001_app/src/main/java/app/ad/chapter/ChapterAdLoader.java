/*
 * Requests an ad for one site, book and chapter, and binds the first result to the attached
 * activity. The constructor registers an InsertInfoChecker provider for the site and prepares the
 * request parameters. attachActivity then reports the request, reloads the provider config and
 * asks the provider for ads, with this loader as the callback. Delivered ads arrive in
 * onAdsLoaded, which counts the delivery and posts the display to a shared handler.
 */
package app.ad.chapter;

import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYHandler;

import java.util.List;

import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.interaction.InteractionAdListener;
import ad.data.AdSession;
import ad.insert.InsertAdListener;
import ad.insert.InsertShowable;
import ad.data.listener.AdResponseHelper;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;
import app.ad.insert.pool.InsertInfoChecker;
import ad.store.AdKvStore;

public class ChapterAdLoader extends AbstractAdLoader<InsertShowable, InteractionAdListener> {

    /**
     * The origin id is set to the site id and the extra is left empty. setManager must run here
     * because attachActivity calls the manager directly.
     */
    public ChapterAdLoader(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, InsertInfoChecker.class));
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setOriginId(siteId)
                .setExtra("");
    }

    private void showResponseAd(List<InsertShowable> data) {
        // Only the first delivered ad is bound, so an empty list makes get(0) throw.
        InsertShowable showable = data.get(0);
        showable.bindListener(activity, new InsertAdListener() {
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
            public void onAdShown(AdSession response) {
                // Only the shown event is passed on, to AdResponseHelper together with this
                // listener.
                AdResponseHelper.notifyResponse(this,response);
            }

            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onAdClicked(AdSession response) {

            }

            @Override
            public void onAdClosed(AdSession response) {

            }

            @Override
            public void onAdSkipped(AdSession response) {

            }
        });


    }

    @Override
    public void onAdsLoaded(List<InsertShowable> responses) {
        // The counter rises when ads are delivered, before the posted display has run.
        AdKvStore.incrementWelfareInsertShowTime();
       YYHandler.getInstance().weakHandler.post(() -> showResponseAd(responses));
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void attachActivity(Activity activity) {
        // The base attach runs first, and the bound ad later uses the inherited activity field.
        super.attachActivity(activity);
        AdRequestParams params = paramsBuilder.build();
        AdEventReporter.reportRequest(params.signature,params.siteId);
        // The provider config is reloaded before each request, and every attach issues a new
        // request.
        manager.loadNewConfig();
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void onLoadFailed(int code, String message) {

    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onRefresh() {

    }
}
