/*
 * Hosts a view rendered by the ad SDK inside the template banner layout. bindViews takes the SDK's
 * view, detaches it from any earlier parent and inserts it full size beneath the layout's other
 * children. getViewRect reports the holder's bounds in screen coordinates, while data binding and
 * skinning do nothing.
 */
package app.ad.banner.holder;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.R;

import app.ad.sdk.core.data.template.TemplateAd;
import app.ad.sdk.core.data.template.TemplateAdListener;
import app.ad.core.base.view.banner.BannerViewListener;
import app.ad.core.base.view.banner.BaseBannerHolder;

public class BannerTemplateHolder extends BaseBannerHolder<TemplateAd> {
    public BannerTemplateHolder(Context context, TemplateAd nativeAd, BannerViewListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_template;
    }

    @Override
    public void bindViews() {
        View bannerView = nativeAd.getView(getContext());
        // A view can have only one parent, and addView throws if it already has one, so an SDK
        // view that is already attached is detached first.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // The view fills its container, and index 0 places it beneath any views the template
        // layout already holds.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) view).addView(bannerView, 0);
    }

    @Override
    public void bindData() {

    }

    @Override
    public RectF getViewRect() {
        // With no root view yet, the result is an empty rectangle at the origin.
        if (view == null) {
            return new RectF();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // For example, a location of (0, 1200) and a size of 1080×180 give RectF(0, 1200, 1080,
        // 1380).
        float startX = location[0], startY = location[1], endX = startX + view.getWidth(), endY = startY + view.getHeight();
        return new RectF(startX, startY, endX, endY);
    }

    @Override
    public void setListener(TemplateAdListener listener) {
        super.setListener(listener);
    }

    @Override
    public void applySkin(int skinTheme) {
    }
}
