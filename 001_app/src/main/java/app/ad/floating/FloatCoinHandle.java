/*
 * Loads an insert-screen ad for site 63 and, once the user closes it, asks the server to grant a
 * coin. attachActivity shows a loading dialog and starts the request, with this handle as the
 * callback. The manager answers through onAdsLoaded or onLoadFailed, which post handleResults or
 * handleError to YYHandler's weakHandler instead of running them inside the callback.
 * handleResults binds a listener to the first showable. That listener's close callback calls
 * requestAdFor, and the server's answer is posted back and becomes onCoinGranted or onError. The
 * ReadActivityHook hold flag is set on click and cleared on close, skip and resume.
 */
package app.ad.floating;

import android.app.Activity;
import android.content.Context;

import com.evveza.ad.api.AdApi;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.LoadingDialogUtil;

import java.util.List;

import ad.manager2.AdManager;
import app.ad.insert.pool.InsertScreenPoolManager;
import app.ad.base.AbstractAdLoader;
import app.ad.base.AdRequestParams;
import ad.data.AdSession;
import ad.insert.InsertAdListener;
import ad.insert.InsertShowable;
import ad.data.listener.AdResponseHelper;
import ad.manager.AdProviderRegistry;
import app.reader.ad.hook.ReadActivityHook;
import app.reader.ad.report.AdEventReporter;

public class FloatCoinHandle extends AbstractAdLoader<InsertShowable, FloatCoinListener> {

    public static final String HANDLE_NAME = "YYAdFloatCoinHandle";

    /**
     * Request time limit for the ad request; attachActivity replaces a value of zero or less with
     * 2000.
     */
    private final int reqTime;
    /**
     * Forwarded unchanged to sendVideoRewardNotify when the ad closes, so setExtra must be called
     * before then; it stays null otherwise.
     */
    private String extra;

    public FloatCoinHandle(int bookId, int chapterId, int reqTime) {
        super(63, bookId, chapterId);
        this.reqTime = reqTime;
        // Gets the registry's provider for site 63, backed by InsertScreenPoolManager, and makes
        // it the manager that attachActivity later loads config from and requests through.
        setManager(AdProviderRegistry.getInstance().registerProvider(63, InsertScreenPoolManager.class));
    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onShow(Context context, boolean preLoadConfig, boolean onlyRedirect) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Hides the reward loading dialog before reporting, so a failed load does not leave it on
     * screen; the listener may be null.
     */
    private void handleError(int errCode, String message) {
        LoadingDialogUtil.hideLoading(this.activity, LoadingDialogUtil.REWARD_LOADING);
        if (handleListener != null) {
            handleListener.onError(errCode, message);
        }
    }

    private void handleResults(List<InsertShowable> response) {
        LoadingDialogUtil.hideLoading(this.activity, LoadingDialogUtil.REWARD_LOADING);
        // The dialog is hidden before this check, so it is dismissed even when the activity is
        // finishing or destroyed and no ad is bound.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (handleListener != null) {
            handleListener.onAdDismiss();
        }
        // Only the first showable is used; the list must hold at least one entry, because get(0)
        // throws on an empty list.
        InsertShowable showable = response.get(0);
        ReadActivityHook.setHoldInReadActivity(false);
        showable.bindListener(activity, new InsertAdListener() {
            @Override
            public void onAdError(int errorCode, String errorMessage) {
                if (handleListener != null) {
                    handleListener.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onAdClosed(AdSession adObject) {
                ReadActivityHook.setHoldInReadActivity(false);
                // Closing the ad sends the reward notice with the ad's cp and the current extra;
                // the coin is reported only if that server call succeeds.
                requestAdFor(adObject.getAdObject().getCp(), extra);
                if (handleListener != null) {
                    handleListener.onAdExposed();
                }
            }

            @Override
            public void onAdSkipped(AdSession adObject) {
                ReadActivityHook.setHoldInReadActivity(false);
                if (handleListener != null) {
                    handleListener.onAdLoaded(adObject);
                }
            }

            @Override
            public void onAdClicked(AdSession adObject) {
                // A click keeps the hold flag true until the ad closes, is skipped, or resumeAd
                // runs.
                ReadActivityHook.setHoldInReadActivity(true);
                if (handleListener != null) {
                    handleListener.onAdClose();
                }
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
            public void onAdShown(AdSession sessionResponse) {
                AdResponseHelper.notifyResponse(this, sessionResponse);
            }
        });
    }

    private void requestAdFor(String cp, String extra) {
        // The fourth argument is fixed at 0, and both outcomes are posted to the handler rather
        // than run in the network callback.
        AdApi.sendVideoRewardNotify(siteId, cp, extra, 0, new NewApiListener<Object>() {

            private void notifyGranted() {
                if (handleListener != null) {
                    handleListener.onCoinGranted();
                }
            }

            private void notifyError(int errorCode, String errorMessage) {
                if (handleListener != null) {
                    handleListener.onError(errorCode, errorMessage);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                YYHandler.getInstance().weakHandler.post(() -> notifyError(errorCode, errorMessage));
            }

            @Override
            public void onSuccess(Object response) {
                YYHandler.getInstance().weakHandler.post(this::notifyGranted);
            }
        });
    }

    @Override
    public void onAdsLoaded(List<InsertShowable> response) {
        YYHandler.getInstance().weakHandler.post(() -> handleResults(response));
    }

    @Override
    public void onLoadFailed(int errorCode, String errorMessage) {
        YYHandler.getInstance().weakHandler.post(() -> handleError(errorCode, errorMessage));
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        final Activity realActivity = activity;

        //控制广告loading弹窗显示
        YYHandler.getInstance().weakHandler.post(() ->
                LoadingDialogUtil.showLoading(realActivity,
                        LoadingDialogUtil.REWARD_LOADING,
                        AdManager.isAdEnabled()));
        // Site and origin are fixed at 63. For example, reqTime 0 gives a limit of 2000, and
        // reqTime 1500 keeps 1500.
        AdRequestParams params = new AdRequestParams.Builder()
                .setSiteId(63)
                .setOriginId(63)
                .setReqTimeLimit(reqTime > 0 ? reqTime : 2000)
                .build();
        AdEventReporter.report(params.signature, params.siteId);
        manager.loadNewConfig();
        // Config is reloaded before each request, and this handle receives the result.
        manager.requestAd(activity, params, false, this);
    }

    @Override
    public void resumeAd() {
        super.resumeAd();
        // Clears the hold flag that a click set, once the screen is resumed.
        ReadActivityHook.setHoldInReadActivity(false);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
