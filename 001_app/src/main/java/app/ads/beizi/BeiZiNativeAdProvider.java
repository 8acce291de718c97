/*
 * Maps each card style the ad framework asks for to one concrete layout class for this network's
 * ads. Every create method that does anything builds its layout object from the context, the ad
 * and the listener and keeps no reference to it, so any rendering or listener wiring has to happen
 * inside that constructor. Feed, banner, image, cover, grid, list, text, small, app and double
 * cards each get a different class, and the splash card goes through IntentNativeAdAdapter. The
 * style, custom-style, video and template splash requests are left empty.
 */
package app.ads.beizi;

import android.content.Context;

import ad.props.AdProps;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.banner.MixBannerDualAd;
import app.ad.banner.MixBannerNormalAd;
import app.ad.banner.MixBannerSingleAd;
import app.ad.screen.MixScreenDualAcrossAd;
import app.ad.screen.MixScreenDualVerticalAd;
import app.ad.screen.MixScreenHighLightAd;
import app.ad.screen.MixScreenMixtureAcrossAd;
import app.ad.bookshelf.MixBookShelfCoverAd;
import app.ad.bookshelf.MixBookShelfListAd;
import app.ads.sdk.partner.beizi.mixvideo.layout.MixVideoNativeAdLayout;
import app.ads.sdk.partner.beizi.mixvideo.intent.IntentNativeAdAdapter;

public class BeiZiNativeAdProvider extends CardFactory {

    /**
     * Left empty: a style card request produces nothing, and this method never calls the listener
     * back.
     */
    @Override
    public void createStyleCard(Context context, AdProps adProps, NativeAdListener2 nativeAdListener2) {
    }

    /**
     * Also empty, so custom-style cards get neither a view nor a callback from this factory.
     */
    @Override
    public void createCustomStyleCard(Context context, AdProps adProps, NativeAdListener2 nativeAdListener2) {
    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd, SplashRenderCallback splashRenderCallback) {
        // The splash render callback goes only to the adapter's constructor; this method never
        // invokes it itself.
        new IntentNativeAdAdapter(context, splashAd, splashRenderCallback);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // Feed requests use the video layout; the new instance is dropped at once, leaving the
        // listener as the only path back to the caller.
        new MixVideoNativeAdLayout(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // Banner requests are drawn with the bookshelf cover layout, not with one of the MixBanner
        // classes; those serve the small, app and double cards below.
        new MixBookShelfCoverAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBookShelfListAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixScreenDualAcrossAd(context, nativeAd2, nativeAdListener2);
    }

    /**
     * No video card layout exists here: callers asking for a video card get no view and no
     * callback.
     */
    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixScreenHighLightAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixScreenMixtureAcrossAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixScreenDualVerticalAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // Small cards use the dual banner layout.
        new MixBannerDualAd(context, nativeAd2, nativeAdListener2);
    }
    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBannerNormalAd(context, nativeAd2, nativeAdListener2);
    }
    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBannerSingleAd(context, nativeAd2, nativeAdListener2);
    }

    /**
     * Template splash requests are ignored, so the banner view listener is never called from here.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd templateAd, BannerViewListener bannerViewListener) {

    }
}
