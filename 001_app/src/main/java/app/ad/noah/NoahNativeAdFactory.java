/*
 * Maps each CardFactory hook to a render or view class. A hook that builds something constructs
 * the view from the context, model and listener and keeps no reference to it, so any effect comes
 * from those constructors. Ten hooks cast the NativeAd2 to NativeAdProvider, which throws
 * ClassCastException for a model of another type. The splash hook passes its SplashAd2 uncast, and
 * four hooks do nothing.
 */
package app.ad.noah;

import android.content.Context;

import app.ad.huichuan.nativead.api.NativeAdProvider;
import app.ad.banner3.HcBannerAdView;
import app.ad.banner3.HcDualVideoBannerView;
import app.ad.banner3.HcNormalBannerView;
import app.ad.render.bookshelf.BookShelfCoverRender;
import app.ad.render.bookshelf.BookShelfListRender;
import app.ad.render.express.ExpressRender;
import app.ad.render.mediaview.MediaViewRender;
import app.ad.mixture.HcScreenDualAcrossView;
import app.ad.mixture.HcScreenDualVerticalView;
import app.ad.mixture.HcScreenHighLightView;
import app.ad.mixture.HcScreenMixtureView;
import app.ad.core.base.view.banner.BannerViewListener;
import app.card.item.factory.CardFactory;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;

public class NoahNativeAdFactory extends CardFactory {


    @Override
    public void createBannerCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new BookShelfCoverRender(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createFeedCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new MediaViewRender(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createVideoCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
    }

    @Override
    public void createImageCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new BookShelfListRender(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 model, SplashRenderCallback listener) {
        new ExpressRender(context, model, listener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcNormalBannerView(context, (NativeAdProvider) model, listener);

    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcBannerAdView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createSmallCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcDualVideoBannerView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createSplashCard(Context context, TemplateAd model, BannerViewListener listener) {

    }

    @Override
    public void createStyleCard(Context context, AdProps model, NativeAdListener2 listener) {

    }


    @Override
    public void createCoverCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcScreenDualAcrossView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcScreenHighLightView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcScreenMixtureView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 model, NativeAdListener2 listener) {
        new HcScreenDualVerticalView(context, (NativeAdProvider) model, listener);
    }

    @Override
    public void createCustomStyleCard(Context context, AdProps model, NativeAdListener2 listener) {

    }
}
