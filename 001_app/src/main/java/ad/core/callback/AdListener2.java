/*
 * Declares the callbacks for ad events. Each method receives the Context, the AdRequest behind the
 * event and a non-null load listener. The listener type changes by event: feed for loaded, insert
 * for shown, native for clicked, closed and skipped, splash for progress, and reward for errors.
 */
package ad.core.callback;

import android.content.Context;

import ad.sdk.feedad.FeedAdLoadListener;
import ad.sdk.insertad.InsertAdLoadListener;
import ad.sdk.nativead.NativeAdLoadListener;
import ad.sdk.rewardad.RewardAdLoadListener2;
import app.ad.thirdparty.api.bridge.splash.SplashAdListener;
import support.annotation.nullness.NonNullAnnotation;

public interface AdListener2 {

    void onAdLoaded(Context context, AdRequest request, @NonNullAnnotation FeedAdLoadListener adLoadListener);

    void onAdShown(Context context, AdRequest request, @NonNullAnnotation InsertAdLoadListener adLoadListener);

    void onAdClicked(Context context, AdRequest request, @NonNullAnnotation NativeAdLoadListener adLoadListener);

    void onAdClosed(Context context, AdRequest request, @NonNullAnnotation NativeAdLoadListener adLoadListener);

    /**
     * The interface sets no range for progress; it is passed on as a plain int.
     */
    void onAdProgress(Context context, AdRequest request, int progress, @NonNullAnnotation SplashAdListener adLoadListener);

    void onAdSkipped(Context context, AdRequest request, @NonNullAnnotation NativeAdLoadListener adLoadListener);

    void onAdError(Context context, AdRequest request, @NonNullAnnotation RewardAdLoadListener2 adLoadListener);

}
