/*
 * Renders a Tanx native ad as an entry in the list-style bookshelf. After the base class's
 * renderContent, it loads the logo when a URL is present and places the logo at the bottom-end
 * corner. It then binds the ad to the view so the Tanx SDK can track it, and the overrides supply
 * the layout and placeholder resources.
 */
package app.ad.tanx.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alimm.tanx.core.ad.view.TanxAdView;
import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import ad.base.bookshelf.BaseBookShelfListAd;
import ad.tanx.feed.TanxNativeAd;

public class BookShelfListAd extends BaseBookShelfListAd<TanxNativeAd> {

    public BookShelfListAd(Context context, TanxNativeAd nativeAd,
                           NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_tanx_book_shelf_list_style;
    }

    @Override
    public void renderContent() {
        super.renderContent();

        // The logo load is skipped for an empty or null logo URL.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl()))
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);

        // The logo has a fixed 11dp height; its width wraps, and adjustViewBounds keeps the
        // image's aspect ratio.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11.0f));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.setMarginEnd(0);
        logoImage.setLayoutParams(params);
        logoImage.setAdjustViewBounds(true);

        // This binding requires the base view to be a TanxAdView, otherwise the cast throws
        // ClassCastException.
        nativeAd.bindAdView((TanxAdView) view);
    }

    @Override
    public int getIconPlaceholder() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoPlaceholder() {
        return R.mipmap.yyad_logo_com_default;
    }
}
