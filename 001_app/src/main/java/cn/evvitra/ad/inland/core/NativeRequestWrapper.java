package cn.evvitra.ad.inland.core;

import android.view.View;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Runs a native load through the bidding and waterfall stages like the other formats. At the end
 * it hands the winning source's advert to the native request. A native ad's display events go to
 * the advert's own listener, so here they are only logged.
 */
public final class NativeRequestWrapper extends AdLoadRequest {
    public final LoadAdSourceManager manager;
    public final NativeRequest nativeRequest;

    public NativeRequestWrapper(LoadAdSourceManager manager, NativeRequest nativeRequest) {
        this.manager = manager;
        this.nativeRequest = nativeRequest;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        if (nativeRequest == null) {
            return;
        }
        EvvitraNativeAdvert advert = null;
        if (manager.evvitraFinalAdSource != null && manager.evvitraFinalAdSource.getEndAdSourceData() != null) {
            advert = manager.evvitraFinalAdSource.getEndAdSourceData().getNativeAdvert();
        }
        nativeRequest.onAdLoadSuccess(advert);
    }

    @Override
    public void onAdLoadFailure(EvvitraAdError error) {
        if (nativeRequest != null) {
            nativeRequest.onAdLoadFailure(error);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        LogEvvitra.e("NativeRequestWrapper onAdRenderSuccess");
    }

    @Override
    public void onAdRenderFailure(EvvitraAdError error) {
        LogEvvitra.e("NativeRequestWrapper onAdRenderFailure " + error);
    }

    @Override
    public void onAdExposure() {
        LogEvvitra.e("NativeRequestWrapper onAdExposure");
    }

    @Override
    public void onAdClick() {
        LogEvvitra.e("NativeRequestWrapper onAdClick");
    }

    @Override
    public void onAdClose() {
        LogEvvitra.e("NativeRequestWrapper onAdClose");
    }

    @Override
    public void onAdSkip() {
        LogEvvitra.e("NativeRequestWrapper onAdSkip");
    }

    @Override
    public void onAdShowFailure(EvvitraAdError error) {
        LogEvvitra.e("NativeRequestWrapper onAdShowFailure " + error);
    }
}
