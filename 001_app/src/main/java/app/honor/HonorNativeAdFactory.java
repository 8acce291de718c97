/*
 * Maps each card kind to a concrete Huawei-package ad view and builds that view from the context,
 * ad data and listener it is given. Each method constructs one view and keeps no reference to it,
 * so any registration or display has to happen inside those view classes. The splash-ad card takes
 * a SplashAd2 with a render callback instead of a NativeAd2. createVideoCard, createSplashCard,
 * createStyleCard and createCustomStyleCard have empty bodies, so those kinds produce no view from
 * this factory.
 */
package app.honor;

import android.content.Context;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import ad.props.AdProps;
import ad.splash.view.SplashRenderCallback;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.huawei.banner.HuaweiBannerAd;
import app.ad.huawei.banner.HuaweiBannerDualAd;
import app.ad.huawei.banner.HuaweiBannerNormalAd;
import app.ad.huawei.bookshelf.HuaweiBookShelfCoverAd;
import app.ad.huawei.bookshelf.HuaweiBookShelfListAd;
import app.ad.huawei.feed.HuaweiExpressAd;
import app.ad.huawei.screen.HuaweiScreenDualAcrossAd;
import app.ad.huawei.screen.HuaweiScreenDualVerticalAd;
import app.ad.huawei.screen.HuaweiScreenHighLightAd;
import app.ad.huawei.screen.HuaweiScreenMixtureAcrossAd;
import app.ad.huawei.signin.HuaweiSignInAd;
import app.card.item.factory.CardFactory;

public class HonorNativeAdFactory extends CardFactory {

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The new object is dropped right away; any effect comes from the HuaweiBookShelfCoverAd
        // constructor itself.
        new HuaweiBookShelfCoverAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiSignInAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiBookShelfListAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiBannerNormalAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The pairing of request kind to view class is set only by this table. Here, double cards
        // get HuaweiBannerAd and small cards get HuaweiBannerDualAd.
        new HuaweiBannerAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiBannerDualAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd templateAd, BannerViewListener bannerViewListener) {

    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The four screen views are spread across cover, grid, list and text requests, so changing
        // a screen style means finding its request kind here.
        new HuaweiScreenDualAcrossAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiScreenHighLightAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiScreenMixtureAcrossAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new HuaweiScreenDualVerticalAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createStyleCard(Context context, AdProps propsPage, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd, SplashRenderCallback splashRenderCallback) {
        // This is the only creator on the splash-ad path; it passes the SplashRenderCallback
        // instead of a NativeAdListener2.
        new HuaweiExpressAd(context, splashAd, splashRenderCallback);
    }

    @Override
    public void createCustomStyleCard(Context context, AdProps customProps, NativeAdListener2 nativeAdListener2) {

    }
}
