/*
 * Turns each kind of ad card into a concrete render view. Each create method builds one view from
 * the context, the ad and the listener, then keeps no reference to it, so any effect must come
 * from that view's constructor. Most methods cast the ad to NativeAdMetrics, so an ad of another
 * type throws ClassCastException at the call. createFeedCard casts to MixAdMetrics instead, and
 * createSplashAdCard passes its SplashAd2 through without a cast.
 */
package ads.nativead.bridge;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.sdk.mediation.platform.api.model.MixAdMetrics;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import ad.sdk.mediation.platform.api.view.cover.CoverAd;
import app.ad.mix.video.MixVideoAd;
import ad.sdk.mediation.platform.api.view.reader.AdSwitchManager;
import ad.sdk.mediation.platform.api.view.reader.DspReporter;
import ad.sdk.mediation.platform.api.view.reader.ReaderActionAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderCountdownAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderGridAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderRatingAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderTagAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderTextAd;
import ad.sdk.mediation.platform.api.view.reader.ReaderVideoAd;
import renbezo.mix.app.partner.api.render.shelf.BookShelfCoverAd;
import app.ad.mix.feed.MixFeedAd;

/**
 * @see app.card.item.factory.CardFactory
 */
public class NativeViewFactory extends CardFactory {

    /**
     * The body is empty, so a TemplateAd splash card produces no view and the listener is never
     * called from here.
     */
    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener listener) {
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // The app, double and small cards each build a different banner view from the same
        // package: BannerNormalAd, Banner203Ad and BannerDualAd.
        new renbezo.mix.app.partner.api.render.banner.BannerNormalAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new renbezo.mix.app.partner.api.render.banner.Banner203Ad(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new renbezo.mix.app.partner.api.render.banner.BannerDualAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // Video cards use the reader view family, the same package as the text, tag, rating,
        // action, countdown, grid and list views below.
        new ReaderVideoAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // Image cards render as a BookShelfListAd, not as a view from the reader package.
        new renbezo.mix.app.partner.api.render.shelf.BookShelfListAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ReaderTextAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createTagCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // The diamond lets Java infer the type argument of ReaderTagAd from the arguments. Rating,
        // action, countdown and reward cards use the same pattern.
        new ReaderTagAd<>(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createRatingCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ReaderRatingAd<>(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createActionCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ReaderActionAd<>(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createCountdownCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ReaderCountdownAd<>(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createRewardCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // Reward cards are built with DspReporter, a class from the reader view package.
        new DspReporter<>(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // The cover card's view, CoverAd, takes the same three arguments and NativeAdMetrics cast
        // as the reader views.
        new CoverAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new ReaderGridAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // List cards are built with AdSwitchManager and the same NativeAdMetrics cast.
        new AdSwitchManager(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // This is the only method that casts to MixAdMetrics, so a feed ad must be that type, not
        // NativeAdMetrics.
        new MixVideoAd(context, (MixAdMetrics) nativeAd, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        // Banner cards render as BookShelfCoverAd, while the app, double and small cards above use
        // the banner package.
        new BookShelfCoverAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {
        // The AdProps argument is cast to NativeAdMetrics and rendered as a ReaderTextAd, the same
        // view as createTextCard. Any AdProps that is not NativeAdMetrics throws
        // ClassCastException here.
        new ReaderTextAd(context, (NativeAdMetrics) nativeAd, listener);
    }

    /**
     * Like createSplashCard, this body creates nothing and never calls the listener.
     */
    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 listener) {
        // 占位符
    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 nativeAd, SplashRenderCallback listener) {
        // A SplashAd2 is handed straight to MixFeedAd with its SplashRenderCallback, without a
        // cast.
        new MixFeedAd(context, nativeAd, listener);
    }

}
