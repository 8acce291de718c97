/*
 * Chooses the concrete view for each card kind when ads come from the JD platform. Each creation
 * method builds one view from the context, the ad and the listener and keeps no reference to it,
 * so whatever the view does after construction rests with that view and its listener. Native card
 * kinds map to insert, banner or screen mix views, the SplashAd2 splash maps to an express view,
 * and the remaining kinds are left empty.
 */
package app.ad.jd;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.mix.banner2.MixDualBannerAd;
import ad.mix.banner2.MixVideoBannerAd;
import ad.mix.screen2.ScreenDualAcrossAd;
import ad.mix.screen2.ScreenDualVerticalAd;
import ad.mix.screen2.ScreenHighLightAd;
import ad.mix.screen2.ScreenMixtureAcrossAd;
import ad.props.AdProps;
import ad.splash.view.SplashRenderCallback;
import app.ad.mix.express.ExpressAd;
import app.ad.mix.insert.HorizontalInsertAd;
import app.ad.mix.insert.VerticalInsertAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;

public class JdAdFactory extends CardFactory {

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // Image cards use the horizontal insert layout, banner cards the vertical one.
        new HorizontalInsertAd(context, nativeAd, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VerticalInsertAd(context, nativeAd, listener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // App cards use the video banner, small cards the dual banner.
        new MixVideoBannerAd(context, nativeAd, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixDualBannerAd(context, nativeAd, listener);
    }

    /**
     * Cover, grid, list and text cards each take a different screen mix view, so no two of these
     * four kinds share a layout.
     */
    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ScreenDualAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ScreenHighLightAd(context, nativeAd, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ScreenMixtureAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ScreenDualVerticalAd(context, nativeAd, listener);
    }

    /**
     * This overload receives a SplashAd2 and a SplashRenderCallback and builds an ExpressAd view.
     * The TemplateAd overload below, which takes a BannerViewListener, does nothing, so here only
     * splash ads of the SplashAd2 type get a view.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        new ExpressAd(context, nativeAd, listener);
    }

    /**
     * This method and the ones below are empty. Template splash, double, mini, feed, video,
     * carousel, style and custom style cards therefore create no view for this platform.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {

    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createMiniCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createCarouselCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }
}
