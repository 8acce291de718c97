/*
 * Maps each card kind asked for by the ad pipeline to a concrete view class. Ten NativeAd2 kinds
 * each build their own view after casting the ad to WinPriceNotifier, the SplashAd2 kind builds a
 * splash mix view, and the video, template splash, style and custom style kinds do nothing.
 */
package app.ad.sdk.adapter;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import sdk.ad.core.channel.vlion.view.read.VlionReadBannerAd;
import sdk.ad.core.channel.vlion.view.read.VlionReadChapterEndAd;
import sdk.ad.core.channel.vlion.view.read.VlionReadPageAd;
import sdk.ad.core.channel.vlion.view.screen.VlionDualAcrossAd;
import sdk.ad.core.channel.vlion.view.screen.VlionDualVerticalAd;
import sdk.ad.core.channel.vlion.view.screen.VlionHighLightAd;
import sdk.ad.core.channel.vlion.view.screen.VlionMixtureAcrossAd;
import sdk.ad.core.channel.vlion.view.shelf.VlionBookShelfCoverAd;
import sdk.ad.core.channel.vlion.view.shelf.VlionBookShelfListAd;
import sdk.ad.core.channel.vlion.view.signin.VlionSignInAd;
import sdk.ad.core.channel.vlion.view.splash.VlionSplashMixAd;

/**
 * Creates the Evvitra card view for each placement. Nothing is returned and the new view is not
 * stored here.
 */
public class NativeAdFactory extends CardFactory {
    /**
     * Banner cards use the shelf cover view. The cast throws ClassCastException if nativeAd does
     * not implement WinPriceNotifier, and the same holds for every cast below.
     */
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionBookShelfCoverAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Feed cards are shown with the sign-in view.
     */
    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionSignInAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Image cards use the shelf list view.
     */
    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionBookShelfListAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Small cards use the chapter-end reading view.
     */
    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionReadChapterEndAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Double cards use the reading page view.
     */
    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionReadPageAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * App cards use the reading banner view.
     */
    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionReadBannerAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Cover cards use the dual-across screen view.
     */
    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionDualAcrossAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Grid cards use the highlight screen view.
     */
    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionHighLightAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * List cards use the mixture-across screen view.
     */
    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionMixtureAcrossAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * Text cards use the dual-vertical screen view.
     */
    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new VlionDualVerticalAd(context, (WinPriceNotifier) nativeAd, listener);
    }

    /**
     * No cast is needed here, since the splash view takes the SplashAd2 directly.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        new VlionSplashMixAd(context, nativeAd, listener);
    }

    /**
     * Builds no view and never calls the listener.
     */
    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    /**
     * Template splash cards are ignored, like the style and custom style cards below.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {

    }

    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {

    }
}
