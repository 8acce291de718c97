/*
 * Renders Baidu native ads by mapping each CardFactory card slot to a concrete ad view class. Each
 * method's only effect is constructing that view with the ad and listener; nothing is returned,
 * and the new object is not kept here. BaiduAdAdapter.createProvider returns a new instance of
 * this factory.
 */
package ad.platform.baidu;

import android.content.Context;

import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.mix.banner.BannerDualShakeAd;
import ad.mix.banner.BannerNormalShakeAd;
import ad.mix.banner.BannerStyle203Ad;
import ad.mix.bookshelf.BookShelfCoverAd;
import ad.mix.bookshelf.BookShelfListAd;
import ad.mix.popup.PopupAd;
import ad.mix.screen.ScreenDualAcrossAd;
import ad.mix.screen.ScreenDualVerticalAd;
import ad.mix.screen.ScreenHighlightAd;
import ad.mix.screen.ScreenMixtureAcrossAd;
import ad.mix.screen.ShakeNativeAd;
import ad.mix.signin.SignInAd;

public class BaiduNativeAdFactory extends CardFactory {
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The banner slot renders as a BookShelfCoverAd without the ShakeNativeAd cast, so any
        // NativeAd2 is accepted.
        new BookShelfCoverAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The feed slot renders as SignInAd, with no cast.
        new SignInAd(context, nativeAd2, nativeAdListener2);
    }


    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The image slot renders as BookShelfListAd, with no cast.
        new BookShelfListAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The cast to ShakeNativeAd succeeds for BaiduFeedAd, which implements it. Any NativeAd2
        // that does not implement it throws ClassCastException here and in every other method that
        // casts.
        new BannerNormalShakeAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);

    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The double slot uses BannerStyle203Ad, which takes the ad without casting.
        new BannerStyle203Ad(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The small slot uses BannerDualShakeAd and so requires a ShakeNativeAd.
        new BannerDualShakeAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);

    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The cover, grid, list and text slots all map to screen-style views, and each needs a
        // ShakeNativeAd.
        new ScreenDualAcrossAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new ScreenHighlightAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new ScreenMixtureAcrossAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new ScreenDualVerticalAd(context, (ShakeNativeAd) nativeAd2, nativeAdListener2);
    }



    /**
     * The splash card and both style cards are no-ops for this platform.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd templateAd, BannerViewListener bannerViewListener) {

    }

    @Override
    public void createStyleCard(Context context, AdProps bean, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps bean, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd, SplashRenderCallback splashRenderCallback) {
        new PopupAd(context, splashAd, splashRenderCallback);

    }
}
