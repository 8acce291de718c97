/*
 * Maps each card type requested through the CardFactory base to a concrete ad view and builds it
 * with the given context, ad and listener. No method keeps, returns or otherwise uses the created
 * object, so anything a view does has to begin in its own constructor.
 */
package app.ad.qumeng;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import app.ad.core.base.view.banner.BannerViewListener;
import ad.render.banner.BannerDualAd;
import ad.render.banner.BannerNormalAd;
import ad.render.banner.BannerStyle203Ad;
import ad.render.bookshelf.BookShelfCoverAd;
import ad.render.bookshelf.BookShelfListAd;
import app.ad.mixvideo.MixVideoNativeAd;
import ad.render.screen.ScreenDualAcrossAd;
import ad.render.screen.ScreenDualVerticalAd;
import ad.render.screen.ScreenHighLightAd;
import ad.render.screen.ScreenMixtureAcrossAd;
import app.core.ad.platform.partner.view.splash.PlainNativeAd;

public class QumengAdFactory extends CardFactory {


    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        // Card types map to views with differently named styles, for example a banner to the
        // bookshelf cover view, so go by this mapping rather than the method name when changing a
        // style.
        new BookShelfCoverAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adWrapListener) {
        // Feed cards use MixVideoNativeAd, which receives the listener passed in here as
        // adWrapListener.
        new MixVideoNativeAd(context, nativeAd, adWrapListener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        // Image cards get the bookshelf list view.
        new BookShelfListAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        // App, double and small cards map to the three banner views: normal, style 203 and dual
        // respectively.
        new BannerNormalAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        new BannerStyle203Ad(context, nativeAd, adViewListener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        new BannerDualAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        // Cover, grid, list and text cards map to the four screen views: dual across, highlight,
        // mixture across and dual vertical respectively.
        new ScreenDualAcrossAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        new ScreenHighLightAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        new ScreenMixtureAcrossAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adViewListener) {
        new ScreenDualVerticalAd(context, nativeAd, adViewListener);
    }

    @Override
    public void createStyleCard(Context context, AdProps props, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps props, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback renderCallback) {
        // Splash ad cards use PlainNativeAd with the render callback; createSplashCard, which
        // takes a TemplateAd, builds nothing.
        new PlainNativeAd(context, nativeAd, renderCallback);
    }
}
