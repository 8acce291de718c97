package ad.core;

import android.content.Context;

import ad.activity.ActivityAdSetter;
import ad.fullscreen2.FullScreenAdSetter;
import ad.insert.InsertAdSetter;
import ad.data.model.NativeAdLoadListener;
import ad.reward2.RewardListenerSetter;
import ad.data.splash.SplashBindable;
import app.ad.sdk.core.data.template.TemplateBindable;
import app.ad.request.AdRequest;

/**
 * Callback set for ad requests. Every method takes the request, and the third argument is the
 * listener, binder or setter tied to that callback.
 */
public interface AdCallback {
    void onAdReady(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdRequest(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdLoadStart(Context context, AdRequest nativeAdRequest, TemplateBindable templateRender);
    void onAdLoadSuccess(Context context, AdRequest nativeAdRequest, TemplateBindable templateRender);
    void onAdLoadFail(Context context, AdRequest nativeAdRequest, TemplateBindable templateRender);
    void onAdError(Context context, AdRequest nativeAdRequest, InsertAdSetter insertAdSetter);
    /**
     * These two boolean checks take no Context, only the request and its template binder.
     */
    boolean canAdLoad(AdRequest adRequest, TemplateBindable templateBindable);
    boolean canAdShow(AdRequest adRequest, TemplateBindable templateBindable);

    /**
     * An implementation must also supply every method below, since the interface declares no
     * defaults.
     */
    void onAdPreload(Context context, AdRequest adRequest, NativeAdLoadListener listener);
    void onAdClick2(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdClose2(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdDownload(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdFinish(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdShow(Context context, AdRequest nativeAdRequest, NativeAdLoadListener listener);
    void onAdReport(Context context, AdRequest nativeAdRequest, FullScreenAdSetter adSetter);
    void onAdPlayback(Context context, AdRequest nativeAdRequest, SplashBindable splashBinder);
    void onAdBidding(Context context, AdRequest nativeAdRequest, RewardListenerSetter listenerSetter);
    void onAdEvent(Context context, AdRequest nativeAdRequest, ActivityAdSetter activityAdSetter);
}
