/*
 * Loads a personal floating native ad for a given site. It either renders the ad into the
 * listener's container or, in open-immediately mode, hands the activity to the ad and pays the
 * reward when the screen resumes. The constructor registers a PersonFloatingManager provider and
 * prepares a params builder. attachActivity builds the params, reports them, reloads config and
 * requests the ad with this handle as the callback. handleListener is used without a null check in
 * every callback, so it must be set before attachActivity.
 */
package app.ad.floating;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

import ad.style.floating.PersonFloatingManager;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.reward.RewardAdListener;
import ad.mix.core.base.view.nativead.NativeAdInterface;
import ad.data.AdSession;
import ad.activity.ActivityAware;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.manager.AdProviderRegistry;
import app.reader.ad.report.AdEventReporter;

public class PersonalFloatingAdHandle extends AbstractAdLoader<ActivityAware, RewardAdListener> {

    public final String handleName = "PersonalFloatingHandle";
    /**
     * Passed to setStyle when the ad is rendered, so it must be set before the load completes.
     */
    public int adSlot;
    /**
     * Set when an ad is opened directly. resumeAd turns it into one onReward call and then clears
     * it, so a second resume pays nothing.
     */
    public boolean rewardPending = false;
    /**
     * When true, a loaded ad is opened directly instead of rendered; set through
     * setOpenImmediately before the load completes.
     */
    public boolean openImmediately = false;

    public PersonalFloatingAdHandle(int siteId, int bookId, int chapterId) {
        super(siteId, bookId, chapterId);
        setManager(AdProviderRegistry.getInstance().registerProvider(siteId, PersonFloatingManager.class));
        // Origin equals the site id and extra starts empty; the builder is kept so attachActivity
        // can build from it.
        paramsBuilder = new AdRequestParams.Builder()
                .setSiteId(this.siteId)
                .setBookId(this.bookId)
                .setChapterId(this.chapterId)
                .setOriginId(this.siteId)
                .setExtra("");
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onAdsLoaded(List<ActivityAware> response) {

        // Only the first ad is used; get(0) throws on an empty list.
        ActivityAware ad = response.get(0);
        if (openImmediately) {
            rewardPending = true;
            // Returns without rendering, so nothing is placed in the container on this path; the
            // reward waits for resumeAd.
            ad.onActivityAttached(activity);
            return;
        }
        ad.renderAd(activity, nativeAd -> showAd(nativeAd));

    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        handleListener.onError(errorCode, errorMessage);
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);

        AdRequestParams params = paramsBuilder.build();
        AdEventReporter.report(params.signature, params.siteId);
        manager.loadNewConfig();
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void pauseAd() {
        super.pauseAd();
    }

    @Override
    public void onRefresh() {
        // A refresh only tells the listener a reward is ready; no new request is made.
        handleListener.onRewardReady();
    }

    @Override
    public void resumeAd() {
        super.resumeAd();
        if (rewardPending) {
            handleListener.onReward();
            rewardPending = false;
        }
    }

    private void showAd(NativeAdInterface nativeAdInterface) {
        handleListener.onAdDismiss();
        ViewGroup container = handleListener.getContainer();
        // Removes earlier content so the new ad replaces it instead of stacking.
        container.removeAllViews();
        nativeAdInterface.setParentGroup(container);
        // The style comes from the public adSlot field.
        nativeAdInterface.setStyle(adSlot);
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

    public void setOpenImmediately(boolean immOpenAd) {
        this.openImmediately = immOpenAd;
    }
}
