package ad.sdk.core.mix.screen.view.card;

import android.content.Context;

import app.ad.banner.holder.BannerTemplateHolder;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.sdk.core.data.template.TemplateAd;

/**
 * Big image template card (layout 421): the template ad's own view hosted like BannerTemplateHolder.
 */
public class BigImageCardView extends BannerTemplateHolder {
    public BigImageCardView(Context context, TemplateAd nativeAd, BannerViewListener listener) {
        super(context, nativeAd, listener);
    }
}
