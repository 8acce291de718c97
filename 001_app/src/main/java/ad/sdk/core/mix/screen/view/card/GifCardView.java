package ad.sdk.core.mix.screen.view.card;

import android.content.Context;

import app.ad.banner.holder.BannerTemplateHolder;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.sdk.core.data.template.TemplateAd;

/**
 * Gif template card (layout 420): the template ad's own view hosted like BannerTemplateHolder.
 */
public class GifCardView extends BannerTemplateHolder {
    public GifCardView(Context context, TemplateAd nativeAd, BannerViewListener listener) {
        super(context, nativeAd, listener);
    }
}
