package sdk.ad.core.partner.honor;

import android.content.Context;

import ad.data.model.NativeAd2;
import ad.data.splash.SplashAd2;
import ad.props.AdProps;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.sdk.core.data.template.TemplateAd;
import app.banner.honor.HonorBannerDualAd;
import app.banner.honor.HonorBannerNormalAd;
import app.card.item.factory.CardFactory;
import app.feed.honor.HonorFeedAd;
import app.screen.honor.HonorScreenDualAcrossAd;
import app.screen.honor.HonorScreenDualVerticalAd;
import app.screen.honor.HonorScreenHighLightAd;
import app.screen.honor.HonorScreenMixtureAcrossAd;

/**
 * Maps each card kind to an Honor view class. Kinds that have no Honor view build nothing.
 */
public class HonorNativeAdFactory extends CardFactory {

    @Override
    public void createSmallCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorBannerDualAd(context, nativeAd, listener);
    }

    @Override
    public void createAppCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorBannerNormalAd(context, nativeAd, listener);
    }

    @Override
    public void createCoverCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorScreenDualAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createGridCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorScreenHighLightAd(context, nativeAd, listener);
    }

    @Override
    public void createListCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorScreenMixtureAcrossAd(context, nativeAd, listener);
    }

    @Override
    public void createTextCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        new HonorScreenDualVerticalAd(context, nativeAd, listener);
    }

    @Override
    public void createSplashAdCard(Context context, SplashAd2 splashAd, SplashRenderCallback callback) {
        new HonorFeedAd(context, splashAd, callback);
    }

    @Override
    public void createBannerCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createFeedCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createImageCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createDoubleCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createVideoCard(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {

    }

    @Override
    public void createSplashCard(Context context, TemplateAd templateAd, BannerViewListener listener) {

    }

    @Override
    public void createStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }

    @Override
    public void createCustomStyleCard(Context context, AdProps adProps, NativeAdListener2 listener) {

    }
}
