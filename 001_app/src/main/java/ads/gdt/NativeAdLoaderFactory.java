/*
 * Builds the GDT view for each card kind that CardFactory asks for. Each create method constructs
 * its view with the given context, ad and listener and keeps no reference, so what happens next is
 * left to that view's constructor. The style card, custom style card, video card and template
 * splash card methods are empty, so those kinds produce no view for GDT ads.
 */
package ads.gdt;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.sdk.core.platform.gdt.view.card.GdtAppCardView;
import ad.sdk.core.platform.gdt.view.card.GdtDoubleCardView;
import ad.sdk.core.platform.gdt.view.card.GdtSmallCardView;
import app.ad.gdt.cover.GdtBookCoverAd;
import app.ad.gdt.cover.GdtBookListAd;
import app.ad.gdt.misc.GdtFeedAd;
import ad.sdk.core.platform.gdt.view.mix.GdtCoverCardView;
import ad.sdk.core.platform.gdt.view.mix.GdtGridCardView;
import ad.sdk.core.platform.gdt.view.mix.GdtListCardView;
import ad.sdk.core.platform.gdt.view.mix.GdtTextCardView;
import app.ad.gdt.signin.GdtSignInAd;

public class NativeAdLoaderFactory extends CardFactory {
    @Override
    public void createStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd2, SplashRenderCallback callback) {
        // Splash rendering uses GdtFeedAd and passes the render callback on.
        new GdtFeedAd(context, splashAd2, callback);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        new GdtAppCardView(context, nativeAd2, listener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtDoubleCardView(context, ad, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtSmallCardView(context, ad, listener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtCoverCardView(context, ad, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtGridCardView(context, ad, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtListCardView(context, ad, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        new GdtTextCardView(context, ad, listener);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // Banner cards are drawn by GdtBookCoverAd, a cover view, not a banner class.
        new GdtBookCoverAd(context, ad, listener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // Feed cards are drawn by GdtSignInAd.
        new GdtSignInAd(context, ad, listener);
    }

    @Override
    public void createImageCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {
        // Image cards are drawn by GdtBookListAd.
        new GdtBookListAd(context, ad, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashCard(Context context, TemplateAd ad, BannerViewListener listener) {

    }
}
