/*
 * Creates an interstitial for the placement, sets muted video options, wraps it in an
 * InterstitialAd and loads it in full-screen or ordinary mode according to the request's way.
 * Unlike the banner, readiness is signalled on render success, not on receive. Receive only
 * attaches a download-confirm listener when one is required. Exposure, click and close go to the
 * wrapper, which is assigned before loading starts.
 */
package app.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.insert.InsertAdSetter;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;
import app.core.ad.platform.gdt.confirm.DownloadConfirm;

public class InterstitialAdLoader {

    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAd interstitialAdHolder;

    public void loadAd(Context context, AdRequest adSlot, InsertAdSetter adSetter) {

        // The context must be an Activity, since it is cast without a check.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, adSlot.adContentItem.content.posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (interstitialAd == null) {
                    return;
                }
                // The confirm listener is attached only when the SDK is enabled for the request
                // and its content item requires download confirmation.
                if (adSlot.sdkEnabled && adSlot.adContentItem.isDownloadConfirmRequired()) {
                    interstitialAd.setDownloadConfirmListener(DownloadConfirm.LISTENER);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                adSetter.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                adSetter.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {

                // interstitialAdHolder is assigned before loading begins, so these callbacks use
                // it without a null check.
                interstitialAdHolder.onAdLoad();
            }

            @Override
            public void onADClicked() {

                interstitialAdHolder.onAdShow2();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {

                interstitialAdHolder.onAdClose();
            }

            @Override
            public void onRenderSuccess() {
                // The request id and ecpm are read at render success, so a later win notification
                // carries this ecpm.
                interstitialAdHolder.setAdRequestId(GdtAdUtils.getRequestId(interstitialAd.getExtraInfo()));
                interstitialAdHolder.setEcpm(interstitialAd.getECPM());
                adSetter.onAdReady(interstitialAdHolder);
                // The ad is reported ready before it is handed to the setter.
                adSetter.setInsertAd(interstitialAdHolder);
            }

            @Override
            public void onRenderFail() {

                // A render failure reports code 0 with a fixed message, both as a load failure and
                // as a show failure.
                adSetter.onLoadFailed(0, "Render Fail", adSlot);
                adSetter.onShowFailed(0, "Render Fail", adSlot);
            }
        });

        // Auto-play and the detail page both start muted, with auto-play policy 0.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0)
                .setDetailPageMuted(true).build();
        interstitialAd.setVideoOption(option);

        interstitialAdHolder = new InterstitialAd(interstitialAd, adSlot);
        interstitialAdHolder.setAdStyle(13);
        interstitialAdHolder.setMaterialType(4);
        interstitialAdHolder.setBehavior(0);
        interstitialAdHolder.setCp("guangdiantong");
        // The request id starts empty until render success fills it from the SDK extra info.
        interstitialAdHolder.setAdRequestId("");

        // 2 为全屏加载方式
        if (adSlot.way == 2) {
            // InterstitialAd.bindListener checks the same way value, so the show mode always
            // matches the load mode.
            interstitialAd.loadFullScreenAD();
        } else {
            interstitialAd.loadAD();
        }
    }
}
