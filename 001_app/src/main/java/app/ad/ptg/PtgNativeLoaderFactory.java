/*
 * Maps each card slot the app can ask for to a concrete layout config, or to an adapter, for
 * native ads from the ad SDK. Each create method builds its object from the caller's context, ad
 * and listener and keeps no reference, so any wiring must happen inside those constructors. Slot
 * names and config names do not line up one to one, so this mapping is the only place that ties
 * them together.
 */
package app.ad.ptg;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import adsdk.lib.ad.platform.ptg.config.banner.MixBanner203Config;
import adsdk.lib.ad.platform.ptg.config.banner.MixBannerDualConfig;
import adsdk.lib.ad.platform.ptg.config.banner.MixBannerNormalConfig;
import adsdk.lib.ad.platform.ptg.config.bookshelf.MixBookShelfCoverConfig;
import adsdk.lib.ad.platform.ptg.config.bookshelf.MixBookShelfListConfig;
import adsdk.lib.ad.platform.ptg.config.screen.MixScreenDualAcrossConfig;
import adsdk.lib.ad.platform.ptg.config.screen.MixScreenDualVerticalConfig;
import adsdk.lib.ad.platform.ptg.config.screen.MixScreenHighLightConfig;
import adsdk.lib.ad.platform.ptg.config.screen.MixScreenMixtureAcrossConfig;
import adsdk.lib.ad.platform.ptg.config.sign.MixSignInConfig;
import ad.sdk.mediation.platform.partner.view.splash.NativeAdAdapter;

public class PtgNativeLoaderFactory extends CardFactory {

    @Override
    public void createAppCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // App cards use the normal banner config, while small cards below use the dual banner
        // config.
        new MixBannerNormalConfig(context, ad, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixBannerDualConfig(context, ad, listener);
    }

    /**
     * Cover cards get the screen dual-across layout, not the book-shelf cover, which is built for
     * banner cards further down.
     */
    @Override
    public void createCoverCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixScreenDualAcrossConfig(context, ad, listener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd ad, BannerViewListener listener) {

    }

    @Override
    public void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixScreenDualVerticalConfig(context, ad, listener);
    }

    /**
     * This is the only slot that takes a SplashAd2 and a SplashRenderCallback, and it builds an
     * adapter instead of a layout config.
     */
    @Override
    public void createSplashAdCard(Context context, SplashAd2 ad, SplashRenderCallback listener) {
        new NativeAdAdapter(context, ad, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {

    }

    @Override
    public void createGridCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // Grid cards map to the highlight screen config.
        new MixScreenHighLightConfig(context, ad, listener);
    }

    @Override
    public void createStyleCard(Context context, AdProps ad, NativeAdListener2 listener) {

    }

    @Override
    public void createListCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixScreenMixtureAcrossConfig(context, ad, listener);
    }

    @Override
    public void createCustomStyleCard(Context context, AdProps ad, NativeAdListener2 listener) {

    }

    /**
     * The image and banner slots build the two book-shelf configs, list and cover respectively.
     */
    @Override
    public void createImageCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixBookShelfListConfig(context, ad, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixBookShelfCoverConfig(context, ad, listener);
    }

    /**
     * Feed cards are drawn with the sign-in layout config.
     */
    @Override
    public void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new MixSignInConfig(context, ad, listener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // The double-card slot uses the 203 banner config, which is separate from the dual banner
        // used for small cards.
        new MixBanner203Config(context, ad, listener);
    }

}
