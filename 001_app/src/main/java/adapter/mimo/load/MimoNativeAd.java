/*
 * Wraps one loaded SDK native ad so the app's ad framework can render, track and settle it. The
 * loader sets the public sdkAd field to the SDK object that produced the data. Bid results (win
 * price or loss reason), view registration and destruction all go through that object, and they do
 * nothing once it is null. Text and image getters read the NativeAdData and fall back to empty
 * values when it is absent, while video ads get a reusable player held in the inherited adView2
 * field.
 */
package adapter.mimo.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.base.BaseAd;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.videoPlayer.YYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.config.store.bidding.BidResult;
import adapter.mimo.MimoAdUtils;
import ad.data.AdTouchHelper;
import ad.data.listener.AdObjectListener;
import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;
import ad.manager2.AdManager;

public class MimoNativeAd extends NativeAdObject<NativeAdData, YYVideoPlayer> {
    /**
     * MimoNativeLoader sets this right after construction and destroy clears it. Every SDK-side
     * call checks it for null first.
     */
    public NativeAd sdkAd;

    public MimoNativeAd(NativeAdData nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void setCountDown(int ecpm) {
        if (sdkAd == null) {
            return;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String text = "竞价成功，价格: " + ecpm;
        }

        sdkAd.win(ecpm);
    }

    @Override
    public void stopCountDown() {
        AdTouchHelper.onShowEnd(this);
    }

    @Override
    public void reportEvent(int winEcpm, int reason, String adn, BidResult bidRes) {
        if (sdkAd == null) {
            return;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String text = "竞价失败，竞价成功价格: " + winEcpm + " 失败原因: " + reason + " 竞胜广告商: " + adn;
        }

        // map the bidding loss code to the SDK's loss reason
        BaseAd.LossReason lossReason;
        // Loss codes map as follows: 2 to cache expiry, 0 to below the floor price, and 4 to below
        // another bidder's price. Any other code, such as 1 or 3, is sent as TYPE_OTHER.
        switch (reason) {
            case 2:
                lossReason = BaseAd.LossReason.TYPE_CACHE_EXPIRE;
                break;
            case 0:
                lossReason = BaseAd.LossReason.TYPE_LOWER_LIMIT_PRICE;
                break;
            case 4:
                lossReason = BaseAd.LossReason.TYPE_LOWER_OTHER_BIDDER_PRICE;
                break;
            default:
                lossReason = BaseAd.LossReason.TYPE_OTHER;
        }

        sdkAd.loss(lossReason);
    }

    @Override
    public YYVideoPlayer createView(Context context) {
        if (nativeAd == null) {
            return null;
        }

        // An existing player is reused: it is released first and the same view is returned, so
        // repeated calls keep one player per ad.
        if (adView2 != null) {
            adView2.releasePlayer();
            return adView2;
        }
        adView2 = new YYVideoPlayer(context);
        adView2.setAutoPlay(true).setLoadingImgStyle(0).setAutoPlay(false).setDataSource(nativeAd.getVideoUrl());
        return adView2;
    }

    @Override
    public void bindViews(View rootView, View videoView, View buttonView, List<View> clickableViews,
                                List<View> creativeViews, List<View> downloadViews, AdObjectListener listener) {
        super.bindViews(rootView, videoView, buttonView, clickableViews, creativeViews, downloadViews, listener);
        if (nativeAd == null) {
            return;
        }

        // SDK exposure is forwarded to onAdLoad and SDK clicks to onAdShow2. Close and
        // render-failure events are ignored.
        NativeAd.NativeAdInteractionListener adListener = new NativeAd.NativeAdInteractionListener() {

            @Override
            public void onAdShow() {
                onAdLoad();
            }

            @Override
            public void onAdClick() {
                onAdShow2();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onRenderFail(int code, String msg) {
            }
        };

        // Only the root view is registered with the SDK. The other view lists are passed only to
        // the superclass.
        if (sdkAd != null) {
            sdkAd.registerAdView(rootView, adListener);
        }
    }

    @Override
    public void destroy() {
        // The player is released and the SDK ad destroyed before sdkAd is cleared, so later
        // bidding or binding calls return early instead of reaching a destroyed object.
        if (adView2 != null) {
            adView2.releasePlayer();
        }
        if (sdkAd != null) {
            sdkAd.destroy();
        }
        sdkAd = null;
        super.destroy();
    }

    @Override
    public void pause() {
        // Only video material (type 2) has a player, so image ads ignore pause and resume.
        if (getMaterialType() == 2) {
            if (adView2 != null) {
                adView2.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (getMaterialType() == 2) {
            if (adView2 != null) {
                adView2.resume();
            }
        }
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd == null ? "" : nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null ? "" : nativeAd.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // With no data, a fresh empty list is returned rather than null.
        return nativeAd == null ? new ArrayList<>() : nativeAd.getImageList();
    }

    @Override
    public boolean isValid() {
        // The ad is valid for 20 minutes after createTime. An ad created at 10,000 ms is still
        // valid at 1,209,999 ms and expires at 1,210,000 ms.
        return System.currentTimeMillis() - createTime < MimoAdUtils.getValidityMillis();
    }

    @Override
    public String getButtonText() {
        return nativeAd == null ? "" : nativeAd.getButtonText();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        // App details are built only for download ads that have data. Every other case returns
        // null.
        if (!isDownload() || nativeAd == null) {
            return null;
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String text = "getAppInfo getAdType: " + nativeAd.getAdType() + " title: " + nativeAd.getTitle() + " desc: " + nativeAd.getDesc()
                    + " getAppDeveloper: " + nativeAd.getAppDeveloper() + " getAppName: " + nativeAd.getAppName()
                    + " getAppVersion: " + nativeAd.getAppVersion() + " getAppPermission: " + nativeAd.getAppPermission()
                    + " getAppPrivacy: " + nativeAd.getAppPrivacy() + " getPackageName: " + nativeAd.getPackageName()
                    + " getAppIntroduction: " + nativeAd.getAppIntroduction();
        }

        YYAdAppInfo yyAdAppInfo = new YYAdAppInfo(getAdProviderName(), nativeAd.getAppName(), nativeAd.getAppDeveloper(), nativeAd.getAppVersion(),
                nativeAd.getPackageName());
        yyAdAppInfo.setPermissionsUrl(nativeAd.getAppPermission());
        yyAdAppInfo.setPrivacyAgreement(nativeAd.getAppPrivacy());
        yyAdAppInfo.setIntroduce(nativeAd.getAppIntroduction());
        // The package size is always reported as 0 bytes.
        yyAdAppInfo.setApkSizeBytes(0L);
        return yyAdAppInfo;
    }

    /**
     * No logo, extra view, icon view or widget URL is supplied, and the ad never reports itself
     * closed or counting down.
     */
    @Override
    public String getLogoUrl() {
        return null;
    }

    @Override
    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public View getIconView() {
        return null;
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public boolean isCountingDown() {
        return false;
    }

    @Override
    public String getWidgetUrl() {
        return null;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public int getShowCount() {
        return 0;
    }

    /**
     * These three hooks hand this ad to AdTouchHelper: attachView goes to onAdViewClicked with the
     * view, notifyShow to onPauseAd and notifyClick to onShowStart.
     */
    @Override
    public void attachView(View view) {
        AdTouchHelper.onAdViewClicked(this, view);
    }

    @Override
    public void notifyShow() {
        AdTouchHelper.onPauseAd(this);
    }

    @Override
    public void notifyClick() {
        AdTouchHelper.onShowStart(this);
    }

}
