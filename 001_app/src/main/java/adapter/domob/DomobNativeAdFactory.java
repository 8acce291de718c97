/*
 * Chooses which Domob view class renders each kind of card the app asks for. Each create method
 * either constructs one view from the given context, ad and listener, or does nothing. The built
 * object is neither kept nor returned, so any rendering or callback work has to happen inside
 * those constructors. Banner classes serve small and app cards, screen views serve text, cover,
 * grid and list cards, and a video view serves splash ads.
 */
package adapter.domob;

import android.content.Context;

import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.sdk.core.platform.domob.view.screen.DualAcrossNativeAdView;
import ad.sdk.core.platform.domob.view.screen.DualVerticalNativeAdView;
import ad.sdk.core.platform.domob.view.screen.HighLightNativeAdView;
import ad.sdk.core.platform.domob.view.screen.MixtureAcrossNativeAdView;
import app.ad.domob.banner.DomobBannerAd;
import app.ad.domob.banner.DomobBannerDualAd;
import ad.sdk.core.platform.domob.view.splash.VideoNativeAdView;

public class DomobNativeAdFactory extends CardFactory {
    @Override
    public void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        // Text cards use the vertical dual layout, while cover cards use the across variant.
        new DualVerticalNativeAdView(context, ad, adListener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        // Small cards get the dual banner, whereas app cards get the single banner.
        new DomobBannerDualAd(context, ad, adListener);
    }

    /**
     * Double, banner, feed, image, video, style and splash-template requests build nothing here, so
     * they produce no view from this factory.
     */
    @Override
    public void createDoubleCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createCoverCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new DualAcrossNativeAdView(context, ad, adListener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        // Grid cards map to the highlight screen view, and list cards map to the mixture view.
        new HighLightNativeAdView(context, ad, adListener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new MixtureAcrossNativeAdView(context, ad, adListener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new DomobBannerAd(context, ad, adListener);
    }

    @Override
    public void createStyleCard(Context context, AdProps ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps ad, NativeAdListener2 adListener) {

    }

    @Override
    public void createSplashCard(Context context, TemplateAd ad, BannerViewListener listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 ad, SplashRenderCallback adListener) {
        // Splash ads are rendered by the video native view, which reports through a render
        // callback rather than a native-ad listener.
        new VideoNativeAdView(context, ad, adListener);
    }
}
