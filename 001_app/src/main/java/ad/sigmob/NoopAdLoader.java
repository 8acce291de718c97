/*
 * Implements every CardFactory creation hook as an empty method, so a request for any card kind,
 * whether banner, feed, splash, template or style-based, builds nothing and calls no listener.
 * SigmobAdapter returns this factory from createProvider, while its reward video and interstitial
 * requests go through separate loaders.
 */
package ad.sigmob;

import android.content.Context;

import app.ad.core.base.view.banner.BannerViewListener;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.props.AdProps;
import ad.splash.view.SplashRenderCallback;
import app.ad.sdk.core.data.template.TemplateAd;
import app.card.item.factory.CardFactory;

public class NoopAdLoader extends CardFactory {

    /**
     * The native-ad hooks from here through createTextCard ignore the ad and the listener, so the
     * listener gets no load, show or error call from this class.
     */
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    /**
     * The template splash hook also drops renderCallback, so no render result comes back from this
     * factory.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd splashAd, BannerViewListener renderCallback) {

    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdApiManager) {

    }

    /**
     * Requests built from AdProps are discarded in the same way as the native-ad ones.
     */
    @Override
    public void createStyleCard(Context context, AdProps props, NativeAdListener2 nativeAdApiManager) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps props, NativeAdListener2 nativeAdApiManager) {

    }

    /**
     * splashRenderCallback is never invoked, so a caller waiting on it for a splash result gets
     * nothing from here.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd, SplashRenderCallback splashRenderCallback) {

    }
}
