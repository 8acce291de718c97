/*
 * Maps each card kind the framework requests to an Oppo render class. Constructing the render is
 * the whole effect, since no instance is returned or stored here. The video, splash, style and
 * custom style card requests do nothing, so no card is built for them. The app card and the grid
 * card cast the ad to OppoComplianceNativeAd. That cast holds for the OppoNativeAd instances made
 * by OppoNativeLoader, but any other NativeAd2 passed to those two methods throws
 * ClassCastException. Splash ads arriving as SplashAd2 through createSplashAdCard go to
 * OppoDefaultRender with their render callback.
 */
package app.ad.oppo;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.core.platform.oppo.feed.OppoComplianceNativeAd;
import app.ad.oppo.banner.OppoBannerAd;
import app.ad.core.platform.oppo.render.banner.OppoComplianceBannerAd;
import app.ad.oppo.banner.OppoVideoAd;
import app.ad.oppo.bookshelf.OppoBookShelfCoverRender;
import app.ad.oppo.bookshelf.OppoBookShelfListRender;
import app.ad.core.channel.oppo.render.screen.OppoDualAcrossRender;
import app.ad.core.channel.oppo.render.screen.OppoDualVerticalRender;
import app.ad.core.channel.oppo.render.screen.OppoHighLightRender;
import app.ad.core.channel.oppo.render.screen.OppoMixtureAcrossRender;
import app.ad.oppo.signin.OppoSignInRender;
import app.ad.oppo.base.OppoDefaultRender;

public class OppoNativeAdFactory extends CardFactory {

    /**
     * Banner cards use the bookshelf cover render.
     */
    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {
        new OppoBookShelfCoverRender(context, nativeAd, adListener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {
        new OppoSignInRender(context, nativeAd, adListener);
    }

    /**
     * No card is created for video requests, so the listener receives nothing from this method.
     */
    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

    }

    /**
     * Image cards use the bookshelf list render.
     */
    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {
        new OppoBookShelfListRender(context, nativeAd, adListener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd nativeAd, BannerViewListener adListener) {

    }

    /**
     * The ad must implement OppoComplianceNativeAd, because the compliance banner binds privacy,
     * permission and intro views through it.
     */
    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoComplianceBannerAd(context, (OppoComplianceNativeAd) nativeAd, adListener);
    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoBannerAd(context, nativeAd, adListener);
    }

    /**
     * Small cards use OppoVideoAd.
     */
    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoVideoAd(context, nativeAd, adListener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoDualAcrossRender(context, nativeAd, adListener);
    }

    /**
     * The grid render also needs the compliance interface, so the same cast precondition as for
     * app cards applies here.
     */
    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoHighLightRender(context, (OppoComplianceNativeAd) nativeAd, adListener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoMixtureAcrossRender(context, nativeAd, adListener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 adListener) {

        new OppoDualVerticalRender(context, nativeAd, adListener);
    }

    /**
     * Style and custom style cards receive AdProps rather than a native ad, and neither creates a
     * view.
     */
    @Override
    public void createStyleCard(Context context, AdProps nativeAd, NativeAdListener2 adListener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps nativeAd, NativeAdListener2 adListener) {

    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd2, SplashRenderCallback callback) {
        new OppoDefaultRender(context, splashAd2, callback);
    }
}
