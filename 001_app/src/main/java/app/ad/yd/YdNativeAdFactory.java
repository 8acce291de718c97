/*
 * Turns a card-style request into a concrete ad view: each building method constructs one view
 * class from the context, ad and listener. The factory keeps no reference to the view, so anything
 * done with it happens in its constructor. Most builders cast the NativeAd2 to
 * NativeImageListener, so an ad that does not implement it throws ClassCastException.
 */
package app.ad.yd;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.evveza.mixbanner.DualMixBannerAd;
import ad.evveza.mixbanner.KsMixBannerAd;
import ad.evveza.mixbanner.NormalMixBannerAd;
import sdk.ad.core.channel.nativesdk.view.shelf.BookShelfCoverNativeAd;
import sdk.ad.core.channel.nativesdk.view.shelf.BookShelfListNativeAd;
import sdk.ad.core.channel.nativesdk.view.screen.DualAcrossNativeAd;
import sdk.ad.core.channel.nativesdk.view.screen.DualVerticalNativeAd;
import sdk.ad.core.channel.nativesdk.view.screen.HighLightNativeAd;
import sdk.ad.core.channel.nativesdk.view.screen.MixtureAcrossNativeAd;
import sdk.ad.core.channel.nativesdk.view.signin.SignInNativeAd;
import app.core.ad.platform.yd.view.splash.SplashPlainNativeAd;

public class YdNativeAdFactory extends CardFactory {

    @Override
    public void createSplashCard(Context context, TemplateAd ad, BannerViewListener listener) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // The unchecked cast runs before the view is built, so a plain NativeAd2 fails here with
        // nothing created.
        new BookShelfListNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {

    }

    @Override
    public void createGridCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new BookShelfCoverNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new DualAcrossNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixtureAcrossNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new DualVerticalNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new HighLightNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new SignInNativeAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // The only NativeAd2 builder without the NativeImageListener cast, so any NativeAd2 is
        // accepted.
        new KsMixBannerAd(context, ad, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new DualMixBannerAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new NormalMixBannerAd(context, (NativeImageListener) ad, listener);
    }

    @Override
    public void createStyleCard(Context context, AdProps ad, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps ad, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 ad, SplashRenderCallback listener) {
        // Splash ads arrive as SplashAd2 with a render callback instead of a NativeAdListener2,
        // and need no cast.
        new SplashPlainNativeAd(context, ad, listener);
    }

}
