/*
 * Contract for template ads: requestAd loads through a BannerViewListener, getView supplies the
 * view, applySkin themes it, and setListener attaches event callbacks.
 */
package app.ad.sdk.core.data.template;

import android.content.Context;
import android.view.View;

import ad.data.listener.view.AdItem;
import app.ad.core.base.view.banner.BannerViewListener;

public interface TemplateAd extends AdItem {
    void requestAd(Context context, BannerViewListener listener);

    View getView(Context context);

    void applySkin(int skin);

    void setListener(TemplateAdListener listener);
}
