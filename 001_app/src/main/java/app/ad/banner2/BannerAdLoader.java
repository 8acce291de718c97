/*
 * Creates a banner view for the request's placement, wraps it in a BannerAd and starts loading,
 * then routes SDK callbacks to the bindable and to the wrapper. The wrapper is built right after
 * the view and before loadAD, so callbacks find both fields set. On receive, the request id and
 * ecpm are copied into the wrapper before the ad is handed on as ready and then bound.
 */
package app.ad.banner2;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;

public class BannerAdLoader {

    public BannerAd bannerAd;

    public UnifiedBannerView bannerView;


    public void loadAd(Context context, AdRequest adSlot, TemplateBindable bindable) {

        // The context must be an Activity, since it is cast without a check.
        bannerView = new UnifiedBannerView((Activity) context, adSlot.adContentItem.content.posId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // Ready is signalled before bind, and the SDK values are set first so both calls
                // see the final request id and ecpm.
                if (bannerView != null && bannerAd != null) {
                    bannerAd.setAdRequestId(GdtAdUtils.getRequestId(bannerView.getExtraInfo()));
                    bannerAd.setEcpm(bannerView.getECPM());
                    bindable.onAdReady(bannerAd);
                    bindable.bindAd(bannerAd);
                } else {
                    // A missing view or wrapper is reported with code 0, both as a load failure
                    // and as a show failure.
                    bindable.onLoadFailed(0, "banner view nil", adSlot);
                    bindable.onShowFailed(0, "banner view nil", adSlot);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                bindable.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                bindable.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
            }

            @Override
            public void onADExposure() {

                // SDK exposure maps to onAdLoad, click to onAdShow2 and close to onAdClose on the
                // wrapper.
                if (bannerAd != null)
                    bannerAd.onAdLoad();
            }

            @Override
            public void onADClosed() {

                if (bannerAd != null)
                    bannerAd.onAdClose();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClicked() {

                if (bannerAd != null)
                    bannerAd.onAdShow2();
            }
        });

        bannerAd = new BannerAd(bannerView, adSlot);
        bannerAd.setAdStyle(16);
        bannerAd.setMaterialType(4);
        bannerAd.setBehavior(0);
        bannerAd.setCp("guangdiantong");
        // The request id starts empty and is replaced from the SDK extra info once the ad is
        // received.
        bannerAd.setAdRequestId("");

        // The refresh setting is applied before loadAD so it takes effect for this load.
        bannerView.setRefresh(0);
        bannerView.loadAD();
    }
}
