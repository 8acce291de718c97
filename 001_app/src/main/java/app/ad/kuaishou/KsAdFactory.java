/*
 * Maps each card kind that the shared CardFactory asks for to a concrete view class, built from
 * the context, the loaded ad and its listener. The created view is neither stored nor returned, so
 * anything it does after creation is left to its constructor and base class. Four kinds (video,
 * style, custom style and template splash) have empty bodies, so requesting them creates nothing
 * and triggers no callback from here. Most kinds take a NativeAd2 and a NativeAdListener2, but the
 * splash-ad card takes a SplashAd2 and a SplashRenderCallback.
 */
package app.ad.kuaishou;

import android.content.Context;

import ad.props.AdProps;
import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import app.ad.ks.bookshelf.KsBookShelfCoverAd;
import app.ad.ks.bookshelf.KsBookShelfListAd;
import app.ad.ks.feed.KsFeedAd2;
import ad.kuaishou.mix.MixBannerDualView;
import ad.kuaishou.mix.MixBannerNormalView;
import ad.kuaishou.mix.MixBannerView;
import app.ad.ks.screen.KsDualAcrossNativeAd;
import app.ad.ks.screen.KsDualVerticalNativeAd;
import app.ad.ks.screen.KsHighLightNativeAd;
import app.ad.ks.screen.KsMixtureAcrossNativeAd;
import app.ad.ks.sign.KsSignInAd;

public class KsAdFactory extends CardFactory {
    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {

    }

    /**
     * Style cards carry AdProps rather than a loaded native ad, and this factory builds nothing
     * for them.
     */
    @Override
    public void createStyleCard(Context context, AdProps adProps, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps adProps, NativeAdListener2 nativeAdListener2) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        // The view is constructed and dropped. The factory keeps no reference to it, so callers
        // get nothing back to detach or reuse.
        new KsBookShelfListAd(context,nativeAd2, nativeAdListener2);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsDualVerticalNativeAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd templateAd, BannerViewListener bannerViewListener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd2, SplashRenderCallback splashRenderCallback) {
        // This is the only creator given a SplashAd2. It builds KsFeedAd2 with the splash render
        // callback instead of a native listener.
        new KsFeedAd2(context,splashAd2, splashRenderCallback);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBannerView(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsBookShelfCoverAd(context, nativeAd2, nativeAdListener2);
    }



    @Override
    public void createListCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsMixtureAcrossNativeAd(context, nativeAd2, nativeAdListener2);
    }



    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsDualAcrossNativeAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsHighLightNativeAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new KsSignInAd(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBannerNormalView(context, nativeAd2, nativeAdListener2);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 nativeAdListener2) {
        new MixBannerDualView(context, nativeAd2, nativeAdListener2);
    }


}
