/*
 * Maps each card kind that CardFactory asks for onto a vivo ad class, and
 * VivoAdProvider.createProvider hands out an instance. Every builder creates its object with new
 * and drops the reference, so any rendering or listener wiring has to happen inside those
 * constructors, and the caller gets nothing back.
 */
package app.ad.provider.vivo;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.vivo.banner.VivoBannerAd;
import ad.vivo.banner.VivoDualBannerAd;
import adapter.vivo.feed.VivoNativeAdAdapter;
import ad.vivo.banner.VivoNormalBannerAd;
import ad.vivo.bookshelf.VivoBookShelfCoverAd;
import ad.vivo.bookshelf.VivoBookShelfListAd;
import ad.vivo.screen.VivoScreenDualAcrossAd;
import ad.vivo.screen.VivoScreenMixtureAcrossAd;
import ad.vivo.screen.VivoScreenDualVerticalAd;
import ad.vivo.screen.VivoScreenHighLightAd;
import adapter.vivo.other.VivoOtherAdAdapter;

public class VivoAdFactory extends CardFactory {


    /**
     * Grid and list cards use the screen highlight and mixture-across classes, while text and
     * cover cards below use the dual vertical and dual across screen classes.
     */
    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoScreenHighLightAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoScreenMixtureAcrossAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {

    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoScreenDualVerticalAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoScreenDualAcrossAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 nativeAdListener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 nativeAdListener) {

    }

    /**
     * The banner slot is filled by the bookshelf cover class, and the image slot below by the
     * bookshelf list class, so editing those classes changes banner and image cards, not only
     * bookshelf ones.
     */
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoBookShelfCoverAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoBookShelfListAd(context, nativeAd, nativeAdListener);
    }

    /**
     * Double cards use the single VivoBannerAd while small cards use VivoDualBannerAd; callers
     * pick by card kind, so keep these pairings when editing.
     */
    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoBannerAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoDualBannerAd(context, nativeAd, nativeAdListener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener bannerViewListener) {
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoNormalBannerAd(context, nativeAd, nativeAdListener);
    }

    /**
     * The only builder here that takes a SplashAd2 and a SplashRenderCallback rather than the
     * NativeAd2 and listener pair.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd2, SplashRenderCallback view) {
        new VivoOtherAdAdapter(context, splashAd2, view);
    }

    /**
     * Feed cards go to an adapter-package class, like the splash path, instead of the ad.vivo view
     * classes used above.
     */
    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener) {
        new VivoNativeAdAdapter(context, nativeAd, nativeAdListener);
    }
}
