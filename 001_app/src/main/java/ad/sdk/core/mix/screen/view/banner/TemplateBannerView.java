package ad.sdk.core.mix.screen.view.banner;

import android.content.Context;

import app.ad.banner.holder.BannerTemplateHolder;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.sdk.core.data.template.TemplateAd;

/**
 * Template banner card (layout 201): the template ad's own view hosted like BannerTemplateHolder.
 */
public class TemplateBannerView extends BannerTemplateHolder {
    public TemplateBannerView(Context context, TemplateAd nativeAd, BannerViewListener listener) {
        super(context, nativeAd, listener);
    }
}
