/*
 * Maps each CardFactory slot to a concrete Tanx view class, and the method names do not match the
 * classes they build. Each filled method casts the incoming NativeAd2 to TanxNativeAd and
 * constructs the view with the context and listener without keeping the instance, so everything
 * the view does starts from its constructor. The splash ad slot is the only one that passes its ad
 * uncast, with a SplashRenderCallback. The video and template-splash slots, plus the two style
 * slots, are empty, so a request there creates no view and fires no listener callback.
 */
package ad.tanx;

import android.content.Context;

import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.tanx.feed.TanxNativeAd;
import ad.tanx.banner.TanxDualImageBannerAd;
import ad.tanx.banner.TanxNormalBannerAd;
import ad.tanx.banner.TanxShakeBannerAd;
import app.ad.tanx.feed.FeedAd;
import ad.tanx.screen.TanxDualAcrossScreenAd;
import ad.tanx.screen.TanxDualVerticalScreenAd;
import ad.tanx.screen.TanxHighLightScreenAd;
import ad.tanx.screen.TanxMixtureAcrossScreenAd;
import app.ad.tanx.shelf.BookShelfCoverAd;
import app.ad.tanx.shelf.BookShelfListAd;
import app.ad.tanx.signin.SignInAd;

public class TanxNativeAdFactory extends CardFactory {
    /**
     * Video requests produce nothing from this factory.
     */
    @Override
    public void createVideoCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {

    }

    @Override
    public void createBannerCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        // The cast throws ClassCastException if the ad is not a TanxNativeAd, for example an ad
        // produced by another provider; the same holds for every casting method below.
        new BookShelfCoverAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createFeedCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new SignInAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    /**
     * Template splash cards are not built by this factory.
     */
    @Override
    public void createSplashCard(Context activity, TemplateAd templateAd, BannerViewListener listener) {

    }

    @Override
    public void createImageCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        // The image card slot builds the book shelf list view.
        new BookShelfListAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createAppCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        // App cards are rendered with the normal banner view.
        new TanxNormalBannerAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createDoubleCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        // Double cards are rendered with the shake banner view.
        new TanxShakeBannerAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createSmallCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new TanxDualImageBannerAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createCoverCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new TanxDualAcrossScreenAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createGridCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new TanxHighLightScreenAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createListCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new TanxMixtureAcrossScreenAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createTextCard(Context activity, NativeAd2 nativeADData, NativeAdListener2 listener) {
        new TanxDualVerticalScreenAd(activity, (TanxNativeAd)nativeADData, listener);
    }

    @Override
    public void createSplashAdCard(Context activity, SplashAd2 nativeADData, SplashRenderCallback callback) {
        // Splash cards take the SplashAd2 as is and report through the render callback rather than
        // a NativeAdListener2.
        new FeedAd(activity, nativeADData, callback);
    }

    /**
     * The style and custom-style cards need no view from this factory.
     */
    @Override
    public void createStyleCard(Context activity, AdProps adProps, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context activity, AdProps adProps, NativeAdListener2 listener) {

    }
}
