/*
 * Maps numeric layout codes to card views. The static create() builds a multi-ad view from a list
 * of native ads, while bind() reads one ad's layout code and, for some codes, its ad style and
 * child index, then casts the ad and listener to the types the chosen builder expects and calls
 * it. Subclasses supply the abstract builders; the non-abstract ones either construct a concrete
 * view directly or do nothing unless overridden. Created views are not kept by this class, so any
 * wiring of a new view must come from its constructor.
 */
package app.card.item.factory;

import android.content.Context;

import java.util.List;

import ad.data.listener.view.AdItem;
import ad.data.model.NativeAd2;
import ad.props.AdProps;
import ad.data.splash.SplashAd2;
import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.core.base.view.banner.BannerViewListener;
import ad.sdk.core.card.item.base.BaseAd2;
import ad.sdk.nativead.NativeAdListener2;
import ad.splash.view.SplashRenderCallback;
import ad.base.view.CardListener;
import app.ad.layout.dual.DualBannerAdView;
import app.ad.layout.multi.AcrossDualAdView;
import app.ad.layout.multi.FourSpellAdView;
import app.ad.layout.multi.MixtureThreeLeftAdView;
import app.ad.layout.multi.MixtureThreeRightAdView;
import app.ad.layout.multi.SixSpellAdView;
import app.ad.layout.multi.VerticalDualAdView;
import ad.sdk.core.mix.screen.view.banner.TemplateBannerView;
import ad.sdk.core.mix.screen.view.card.BigImageCardView;
import ad.sdk.core.mix.screen.view.card.GifCardView;
import ad.mix.screen.view.InsertPlaceholderView;
import ad.sdk.core.mix.screen.view.card.NativeCardView;
import app.ad.banner.holder.BannerTemplateHolder;

public abstract class CardFactory {
    /**
     * Codes 302 and 304 share the dual banner view, and 404, 405, 406, 416, 417 and 419 each
     * select one multi-ad arrangement that receives the whole list and callback; a code matching
     * no case creates nothing and returns silently.
     */
    public static void create(Context context, int layout, List<NativeAd2> dataModelList, BaseAd2 callback) {
        switch (layout) {
            case 302:
            case 304: {
                new DualBannerAdView(context, dataModelList, callback);
                break;
            }
            case 419: {
                new AcrossDualAdView(context, dataModelList, callback);
                break;
            }
            case 416: {
                new VerticalDualAdView(context, dataModelList, callback);
                break;
            }
            case 417: {
                new MixtureThreeLeftAdView(context, dataModelList, callback);
                break;
            }
            case 404: {
                new MixtureThreeRightAdView(context, dataModelList, callback);
                break;
            }
            case 405: {
                new FourSpellAdView(context, dataModelList, callback);
                break;
            }
            case 406: {
                new SixSpellAdView(context, dataModelList, callback);
                break;
            }
        }
    }


    /**
     * Ad and T are erased at runtime, so each cast below is checked only when it runs: an ad or
     * listener of the wrong class for its layout code throws ClassCastException. Unknown codes
     * reach default and build nothing.
     */
    public <Ad extends AdItem, T extends CardListener>
    void bind(Context context, Ad ad, T callback) {
        // The layout code alone picks the builder, except for 405, 406 and 419, where ad style and
        // child index also decide.
        int type = ad.getLayout();
        switch (type) {
            case 700:
                createFeedCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 901:
                createMiniCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 900:
                createVideoCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            // These three codes form the only branch that needs a SplashAd2 and a
            // SplashRenderCallback.
            case 100:
            case 101:
            // 408 也按开屏处理
            case 408:
                createSplashAdCard(context, (SplashAd2) ad, (SplashRenderCallback) callback);
                break;
            case 422:
                createRecommendCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 202:
                createSmallCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            // Unlike create(), which builds a multi-ad view for 302 and 304 from a list, bind()
            // builds one card for a single ad with these codes.
            case 302:
            case 304:
                createDoubleCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 416:
            case 417:
                createListCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 230:
            case 231:
                createGridCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 402:
                createImageCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 405:
                // Style 64 is routed as AdProps to createStyleCard; every other style goes to
                // createTextCard as NativeAd2, so the ad object must match the type its style
                // implies.
                if (ad.getAdInfo().getAdStyle() == 64) {
                    createStyleCard(context, (AdProps) ad, (NativeAdListener2) callback);
                } else {
                    createTextCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                }
                break;
            case 406:
                // Within a 406 group only child index 0 gets the style or text card; a child at
                // index 2, for example, goes to createListCard.
                if (ad.getChildrenIndex() == 0) {
                    if (ad.getAdInfo().getAdStyle() == 64) {
                        createStyleCard(context, (AdProps) ad, (NativeAdListener2) callback);
                    } else {
                        createTextCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                    }
                } else {
                    createListCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                }
                break;
            case 407:
                createCustomStyleCard(context, (AdProps) ad, (NativeAdListener2) callback);
                break;
            case 404:
                createAppCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 301:
            case 303:
                createCoverCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            case 200:
                createBannerCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            // 201 is the only code bind() builds inline instead of through an overridable method,
            // so subclasses cannot replace it.
            case 201:
                new TemplateBannerView(context, (TemplateAd) ad, (BannerViewListener) callback);
                break;
            case 418: {
                createNativeCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            // Like 201, codes 305, 420 and 421 expect a TemplateAd with a BannerViewListener
            // rather than the native ad types.
            case 305: {
                createDownloadCard(context, (TemplateAd) ad, (BannerViewListener) callback);
                break;
            }
            case 419: {
                // The split is reversed relative to 406: child index 1 gets the style or text
                // card, while index 0 or any other index goes to createListCard.
                if (ad.getChildrenIndex() == 1) {
                    if (ad.getAdInfo().getAdStyle() == 64) {
                        createStyleCard(context, (AdProps) ad, (NativeAdListener2) callback);
                    } else {
                        createTextCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                    }
                } else {
                    createListCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                }
                break;
            }
            case 420: {
                createGifCard(context, (TemplateAd) ad, (BannerViewListener) callback);
                break;
            }
            case 421: {
                createBigImageCard(context, (TemplateAd) ad, (BannerViewListener) callback);
                break;
            }
            // Codes 5001 to 5005, 423 and 424 dispatch to builders that are empty here, so without
            // a subclass override they produce no card.
            case 5004: {
                createRewardCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 424: {
                createCarouselCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 5002: {
                createCountdownCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 5005: {
                createActionCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 423: {
                createTipsCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 5001: {
                createRatingCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            case 5003: {
                createTagCard(context, (NativeAd2) ad, (NativeAdListener2) callback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing by default; bind() sends layout 424 here.
     */
    public void createCarouselCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback) {

    }

    /**
     * Layout 422 lands here and is built as an InsertPlaceholderView.
     */
    public void createRecommendCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback) {
        new InsertPlaceholderView(context, dataModel, callback);
    }

    public void createBigImageCard(Context context, TemplateAd dataModel, BannerViewListener callback) {
        new BigImageCardView(context, dataModel, callback);
    }

    public void createGifCard(Context context, TemplateAd dataModel, BannerViewListener callback) {
        new GifCardView(context, dataModel, callback);
    }

    public void createNativeCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback) {
        new NativeCardView<>(context, dataModel, callback);
    }

    /**
     * Layout 305 lands here and is built as a BannerTemplateHolder.
     */
    public void createDownloadCard(Context context, TemplateAd dataModel, BannerViewListener callback) {
        new BannerTemplateHolder(context, dataModel, callback);
    }

    public void createTipsCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }

    public void createTagCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }


    public void createRatingCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }

    public void createCountdownCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }

    public void createRewardCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }

    public void createActionCard(Context context, NativeAd2 ad, NativeAdListener2 callback) {

    }

    /**
     * Concrete factories must implement the abstract builders; bind() decides which one runs for
     * each code.
     */
    public abstract void createBannerCard(Context context, NativeAd2 ad, NativeAdListener2 callback);

    public abstract void createFeedCard(Context context, NativeAd2 ad, NativeAdListener2 callback);

    public abstract void createVideoCard(Context context, NativeAd2 ad, NativeAdListener2 callback);

    /**
     * Called for layout 901; builds nothing unless a subclass overrides it.
     */
    public void createMiniCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback) {

    }

    public abstract void createSplashCard(Context context, TemplateAd dataModel, BannerViewListener callback);

    public abstract void createSplashAdCard(Context context, SplashAd2 ad, SplashRenderCallback callback);

    public abstract void createGridCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createListCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createDoubleCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createCoverCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createSmallCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createAppCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    public abstract void createImageCard(Context context, NativeAd2 dataModel, NativeAdListener2 callback);

    /**
     * Style builders take AdProps, so ads routed here by style 64 or by layout 407 must be AdProps
     * instances.
     */
    public abstract void createStyleCard(Context context, AdProps item, NativeAdListener2 callback);

    public abstract void createCustomStyleCard(Context context, AdProps item, NativeAdListener2 callback);

    public abstract void createTextCard(Context context, NativeAd2 ad, NativeAdListener2 callback);
}
