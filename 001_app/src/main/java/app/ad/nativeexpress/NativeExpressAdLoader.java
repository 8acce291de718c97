/*
 * Requests native express views sized to the request, keeps the first, destroys the rest, and
 * wraps the kept view in a NativeExpressAd that is reported ready and then bound. The wrapper
 * field is set only inside onADLoaded, so the exposure, click and close callbacks check it for
 * null. Render callbacks do nothing here; rendering itself starts later in
 * NativeExpressAd.setListener.
 */
package app.ad.nativeexpress;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.card.item.factory.CardFactory;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;
import ads.gdt.GdtAdUtils;

public class NativeExpressAdLoader {

    public NativeExpressAd nativeExpressAd;

    public void loadAd(Context context, AdRequest adSlot, CardFactory adFactory, TemplateBindable bindable) {

        // The SDK ad size comes straight from the request's width and height.
        ADSize adSize = new ADSize(adSlot.width, adSlot.height);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adSlot.adContentItem.content.posId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {

                // A null or empty list is reported with code 0 and message "null", both as a load
                // failure and as a show failure.
                if (list != null && list.size() > 0) {
                    NativeExpressADView ad = list.get(0);
                    // Only the first view is kept; with three views, views 1 and 2 are destroyed
                    // at once.
                    for (int i = 1; i < list.size(); i++) {
                        list.get(i).destroy();
                    }
                    nativeExpressAd = new NativeExpressAd(ad, adSlot);
                    nativeExpressAd.setAdStyle(15);
                    nativeExpressAd.setMaterialType(4);
                    nativeExpressAd.setBehavior(0);
                    nativeExpressAd.setAdFactory(adFactory);
                    nativeExpressAd.setCp("guangdiantong");
                    // The request id and ecpm come from the kept view before the ad is announced
                    // as ready.
                    nativeExpressAd.setAdRequestId(GdtAdUtils.getRequestId(ad.getExtraInfo()));
                    nativeExpressAd.setEcpm(ad.getECPM());
                    bindable.onAdReady(nativeExpressAd);
                    bindable.bindAd(nativeExpressAd);
                } else {
                    bindable.onLoadFailed(0, "null", adSlot);
                    bindable.onShowFailed(0, "null", adSlot);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                bindable.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                bindable.onShowFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

                if (nativeExpressAd != null)
                    nativeExpressAd.onAdLoad();
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

                if (nativeExpressAd != null)
                    nativeExpressAd.onAdShow2();
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

                if (nativeExpressAd != null) {
                    // The dismissed flag is set on the ad object's extra before onAdClose, so
                    // close handlers can read it.
                    nativeExpressAd.getAdObject().getExtra().dismissed = true;
                    nativeExpressAd.onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });


        // 设置视频最大时长
        nativeExpressAD.setMaxVideoDuration(60);
        // 设置视频最小时长
        nativeExpressAD.setMinVideoDuration(5);
        // Video auto-plays muted with policy 0, the detail page is muted and no progress bar is
        // shown.
        VideoOption.Builder build = new VideoOption.Builder();
        build.setAutoPlayMuted(true);
        build.setDetailPageMuted(true);
        build.setNeedProgressBar(false);
        build.setAutoPlayPolicy(0);
        nativeExpressAD.setVideoOption(build.build());

        // A reqCount of 0 or below falls back to one ad; reqCount 3 requests three views, of which
        // only the first is used.
        int count = adSlot.adContentItem.content.reqCount;
        nativeExpressAD.loadAD(count > 0 ? count : 1);
    }
}
