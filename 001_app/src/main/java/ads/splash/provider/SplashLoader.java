/*
 * Requests one SDK splash ad and turns its callbacks into ready, load and failure events on a
 * SplashBindable. load checks the context and picks a timeout, then builds the SDK ad with a
 * zoom-out-capable callback and sets up server-side reward checks. It then wraps the ad in
 * SplashAd2, may preload, and fetches without showing. The callbacks share the splashAd and
 * splashWrapper fields, which release clears on dismissal or zoom-out, so later callbacks must
 * tolerate null. Zoom-out and reward claims cast context to Activity, so those paths need an
 * Activity.
 */
package ads.splash.provider;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;
import com.evveza.ad.api.AdApi;

import java.util.Map;

import ad.manager2.AdManager;
import app.card.item.factory.CardFactory;
import ad.config.AdConfig;
import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.ad.gdt.splash.SplashZoomManager;
import ad.store.AdKvStore;
import app.config.store.bidding.BidResult;

public class SplashLoader {

    public SplashAD splashAd = null;
    public SplashAd2 splashWrapper;


    /**
     * Static entry point the SDK callbacks use to tear down the given loader.
     */
    public static void dismiss(SplashLoader loader) {
        loader.release();
    }

    // closes the wrapper once and drops both references
    private void release() {
        if (splashWrapper != null) {
            splashWrapper.onAdClose();
            splashWrapper = null;
        }
        splashAd = null;
    }

    public void load(Context context, AdRequest adRequest, final CardFactory cardFactory, final SplashBindable splashListener) {

        // Failure is reported before any SDK object exists, so neither field is set.
        if (context == null) {
            splashListener.onShowFailed(0, "context null",adRequest);
            splashListener.onLoadFailed(0, "context null",adRequest);
            return;
        }

        AdConfig adConfig = adRequest.adContentItem.content;

        // A non-positive configured timeout falls back to 3000 ms; for example, 0 or -5 both
        // become 3000, which is passed to the SDK constructor.
        int loadTimeout = adConfig.loadTimeout;
        if (loadTimeout <= 0) {
            loadTimeout = 3 * 1000;
        }

        splashAd = new SplashAD(context, adConfig.placeId, new SplashADZoomOutListener() {
            @Override
            public void onZoomOut() {
                // Zoom-out hands the container's first child and the activity's decor view to
                // SplashZoomManager, then releases this loader, so splashWrapper must still be set
                // when this fires.
                SplashZoomManager.getInstance().isAnimating = true;
                SplashZoomManager.getInstance().bindSplash(splashAd, splashWrapper.container.getChildAt(0), ((Activity)context).getWindow().getDecorView());
                dismiss(SplashLoader.this);
            }

            @Override
            public boolean isSupportZoomOut() {
                return true;
            }

            @Override
            public void onZoomOutPlayFinish() {

            }

            @Override
            public void onADClicked() {
                // A click or exposure that arrives after release is ignored, because the wrapper
                // is null by then.
                if (splashWrapper == null) return;
                splashWrapper.onAdShow2();
            }

            @Override
            public void onADDismissed() {
                dismiss(SplashLoader.this);
            }

            @Override
            public void onADExposure() {
                if (splashWrapper == null) return;
                splashWrapper.onAdLoad();
            }


            @Override
            public void onNoAD(AdError adError) {
                // In multi-level mode 3 a no-fill is also reported as a bidding loss with code 6.
                // It uses the SDK ecpm if the ad object still exists (otherwise 0) and an empty
                // winner.
                if (adConfig.isMultiLevel == 3){
                    int ecpm = 0;
                    if (splashAd!=null)
                        ecpm = splashAd.getECPM();

                    BidResult bidResult = new BidResult();
                    bidResult.setBidding(adRequest.adContentItem.getBidding());

                    if (splashWrapper != null)
                        splashWrapper.reportEvent(ecpm, 6, "", bidResult);

                }

                splashListener.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adRequest);
                splashListener.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adRequest);
                splashAd = null;
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            // Checks run in order: expiry, then SDK validity, then the extras. Only when all pass
            // do the wrapper get its ecpm and request id and the listener get onAdReady followed
            // by onAdLoad. aLong is compared with elapsedRealtime, so 5000 against a clock reading
            // 6000 fails with -1.
            @Override
            public void onADLoaded(long aLong) {
                // the ad's expire time has already passed
                if (aLong < SystemClock.elapsedRealtime()) {
                    splashListener.onShowFailed(-1, "ad timeout",adRequest);
                    splashListener.onLoadFailed(-1, "ad timeout ",adRequest);
                    splashAd = null;
                    return;
                }

                // An invalid ad fails with code 20013 and stops before any wrapper setup.
                if (!splashAd.isValid()) {
                    splashListener.onShowFailed(20013, "ad invalid",adRequest);
                    splashListener.onLoadFailed(20013, "ad invalid",adRequest);
                    return;
                }
                Map<String, Object> extraInfo = splashAd.getExtraInfo();
                boolean isRewardAd = false;
                // A missing key or a null value leaves the flag false; a true value later sets the
                // wrapper's rewardFlag to 1.
                if (extraInfo.containsKey("is_reward_ad")) {
                    Object value = extraInfo.get("is_reward_ad");
                    if (value != null) {
                        isRewardAd = (boolean) value;
                    }
                }

                int ecpm = 0;
                // Mode 3 uses the SDK's numeric ecpm. Otherwise the ecpm level string is parsed
                // only if it is non-empty and all digits, so "35" gives 35 while "" or "3a" keep
                // 0.
                if (adConfig.isMultiLevel == 3){
                    ecpm = splashAd.getECPM();
                } else {
                    String ecpmLevel = splashAd.getECPMLevel();
                    if (!TextUtils.isEmpty(ecpmLevel) && TextUtils.isDigitsOnly(ecpmLevel)) {
                        ecpm = Integer.parseInt(splashAd.getECPMLevel());
                    }
                }

                if (isRewardAd) {
                    splashWrapper.getExtra().rewardFlag = 1;
                }

                splashWrapper.setAdRequestId(GdtAdUtils.getRequestId(splashAd.getExtraInfo()));
                splashWrapper.setEcpm(ecpm);
                splashListener.onAdReady(splashWrapper);
                splashListener.onAdLoad(splashWrapper);
            }

        }, loadTimeout);

        // Server-side verification sends an empty JSON object as custom data and the app's user
        // key as the user id; the reward listener claims the coin reward on the activity.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setCustomData("{}")
                .setUserId(AdManager.getUserKey())
                .build();
        splashAd.setServerSideVerificationOptions(options);
        splashAd.setRewardListener(map -> AdApi.claimCoinReward((Activity) context));
        // The wrapper is built after the SDK object but before any fetch, so callbacks that read
        // splashWrapper find it set.
        splashWrapper = new SplashAd2(splashAd,adRequest);
        splashWrapper.setAdFactory(cardFactory);
        splashWrapper.setAdStyle(10);
        splashWrapper.setMaterialType(4);
        splashWrapper.setBehavior(0);
        splashWrapper.setCp("guangdiantong");
        splashWrapper.setAdRequestId("");

        // Preloading runs only when the stored preload time has expired, and saving the time
        // straight after holds off the next preload.
        if (AdKvStore.isGdtPreloadExpired()) {
            splashAd.preLoad();
            AdKvStore.saveGdtPreloadTime();
        }
        // Request way 2 fetches the full-screen variant and any other way fetches the standard
        // splash. Both only fetch, leaving display to SplashAd2.show2.
        if (adRequest.way == 2) {
            splashAd.fetchFullScreenAdOnly();
        } else {
            splashAd.fetchAdOnly();
        }

    }
}
