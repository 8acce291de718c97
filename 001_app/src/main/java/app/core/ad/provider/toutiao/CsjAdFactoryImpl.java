/*
 * Selects which view class is built for each card type when native ads are rendered; an instance
 * can be given to ad wrappers as their CardFactory. Each method builds its view from the context,
 * the ad and the listener and does not keep a reference, so whatever the view does must start in
 * its constructor. The video card and the template splash card do nothing, so those requests
 * produce no view here.
 */
package app.core.ad.provider.toutiao;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.mix.banner3.TtBannerAd;
import ad.mix.banner3.TtDualBannerAd;
import ad.mix.banner3.TtNormalBannerAd;
import ad.mix.bookshelf2.BookShelfCoverAd;
import ad.mix.bookshelf2.BookShelfListAd;
import ad.mix.floating.FloatingIconAd;
import ad.mix.screen3.DualAcrossAd;
import ad.mix.screen3.DualVerticalAd;
import ad.mix.screen3.HighLightAd;
import ad.mix.screen3.LiveScreenAd;
import ad.mix.screen3.MixtureAcrossAd;
import ad.mix.screen3.NativeVideoAdView;
import app.ad.provider.vivo.template.NativeAdTemplateViewAlt;
import app.ad.provider.csj.template.NativeAdTemplateView;

public class CsjAdFactoryImpl extends CardFactory {

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new NativeAdTemplateView(context, nativeAd, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new BookShelfCoverAd(context, nativeAd, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new BookShelfListAd(context, nativeAd, listener);
    }

    @Override
    public void createMiniCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new FloatingIconAd(context, nativeAd, listener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new TtNormalBannerAd(context, nativeAd, listener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new TtBannerAd(context, nativeAd, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new TtDualBannerAd(context, nativeAd, listener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new DualAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HighLightAd(context, nativeAd, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new MixtureAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new DualVerticalAd(context, nativeAd, listener);
    }

    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {
        // Unlike the card methods, the two style methods take AdProps rather than NativeAd2, so any
        // AdProps implementation can be passed in.
        new NativeVideoAdView(context, nativeAd, listener);
    }

    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {
        new LiveScreenAd(context, nativeAd, listener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        new NativeAdTemplateViewAlt(context, nativeAd, listener);
    }
}
