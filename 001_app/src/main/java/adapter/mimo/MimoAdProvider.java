/*
 * Maps each card kind requested through CardFactory to one concrete ad view class for this ad
 * source, building that view from the caller's context, native ad and listener. No method keeps or
 * returns the instance it builds, so everything after construction is left to the view class.
 * Video, style, custom-style and both splash kinds build nothing, so requests for those kinds
 * produce no view here. The mapping does not follow the method names: cover cards build a screen
 * view, for example, and banner cards build a bookshelf cover view.
 */
package adapter.mimo;

import android.content.Context;

import ad.banner.BannerDualView;
import ad.banner.BannerStyle203View;
import ad.bookshelf.BookShelfCoverView;
import app.ad.mix.xiaomi.XiaomiNativeAdapter;
import ad.screen.ScreenHighLightView;
import ad.banner.BannerNormalView;
import ad.bookshelf.BookShelfListView;
import ad.screen.ScreenDualVerticalView;
import ad.screen.ScreenDualAcrossView;
import ad.screen.ScreenMixtureAcrossView;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;

public class MimoAdProvider extends CardFactory {
    @Override
    public void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        // nothing
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new ScreenDualAcrossView(context, ad, adListener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new ScreenHighLightView(context, ad, adListener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new ScreenMixtureAcrossView(context, ad, adListener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new ScreenDualVerticalView(context, ad, adListener);
    }

    /**
     * Feed cards are the one kind handed to a native adapter class rather than to a screen, banner
     * or bookshelf view.
     */
    @Override
    public void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new XiaomiNativeAdapter(context, ad, adListener);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new BookShelfListView(context, ad, adListener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new BannerNormalView(context, ad, adListener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new BannerStyle203View(context, ad, adListener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new BannerDualView(context, ad, adListener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 adListener) {
        new BookShelfCoverView(context, ad, adListener);
    }

    /**
     * Template splash requests are accepted and ignored, and the listener gets no call from this
     * method.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd ad, BannerViewListener adListener) {
    }

    @Override
    public void createStyleCard(Context context, AdProps ad, NativeAdListener2 adListener) {
        // nothing
    }

    @Override
    public void createCustomStyleCard(Context context, AdProps ad, NativeAdListener2 adListener) {
        // nothing
    }

    /**
     * Splash ads with a render callback get no view either, so the callback is never invoked here.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 ad, SplashRenderCallback listener) {

    }
}
