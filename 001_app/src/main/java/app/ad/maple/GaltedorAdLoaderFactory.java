/*
 * Maps each card kind requested through CardFactory to a concrete ad view for this provider. Every
 * create method builds its view with new and drops the reference, so any effect comes from that
 * view's constructor. Method names do not match the view kinds: createCoverCard builds a
 * dual-across screen ad and createBannerCard a bookshelf cover ad, so change the mapping by class,
 * not by method name. createVideoCard, createSplashCard, createStyleCard and createCustomStyleCard
 * have empty bodies and build nothing.
 */
package app.ad.maple;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.props.AdProps;
import ad.splash.view.SplashRenderCallback;
import ad.partner.mix.banner.MixBannerDualAd;
import ad.partner.mix.banner.MixBannerFlAd;
import ad.partner.mix.banner.MixBannerNormalAd;
import app.ad.bookshelf2.BookShelfCoverAd;
import app.ad.bookshelf2.BookShelfListAd;
import app.ad.mixscreen.MixScreenDualAcrossAd;
import app.ad.mixscreen.MixScreenDualVerticalAd;
import app.ad.mixscreen.MixScreenHighLightAd;
import app.ad.mixscreen.MixScreenMixtureAcrossAd;
import app.ad.nativefeed.NativeFeedAd;
import app.ad.signin.SignInAd;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.core.base.view.banner.BannerViewListener;

public class GaltedorAdLoaderFactory extends CardFactory {

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixBannerNormalAd(context, nativeAd, listener);
    }

    /**
     * A double card gets the MixBannerFlAd variant, while a small card, below, gets the dual
     * banner.
     */
    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixBannerFlAd(context, nativeAd, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixBannerDualAd(context, nativeAd, listener);
    }

    /**
     * The cover, grid, list and text cards all build mix-screen views, in the order dual-across,
     * high-light, mixture-across and dual-vertical.
     */
    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixScreenDualAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixScreenHighLightAd(context, nativeAd, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixScreenMixtureAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixScreenDualVerticalAd(context, nativeAd, listener);
    }

    /**
     * Banner and image cards build the bookshelf cover and list views respectively.
     */
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new BookShelfCoverAd(context, nativeAd, listener);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new BookShelfListAd(context, nativeAd, listener);
    }

    /**
     * A feed card builds the sign-in ad view, not a feed view.
     */
    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new SignInAd(context, nativeAd, listener);
    }

    /**
     * Returns without building anything or using its arguments, so a video card request yields no
     * view.
     */
    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {

    }

    /**
     * Splash ad data and its render callback go to NativeFeedAd; this is the only splash-related
     * method with a body.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        new NativeFeedAd(context, nativeAd, listener);
    }

    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {

    }

}
