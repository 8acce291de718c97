/*
 * Renders a bookshelf cover ad for NativeAdMetrics, returning the price level as the title line
 * count and the material kind as the description line count. bindViews lets the superclass bind
 * first, then loads the logo into logoImage and pins it 11 dp high at the bottom-end corner.
 */
package renbezo.mix.app.partner.api.render.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import ad.base.bookshelf.BaseBookShelfCoverAd;

public class BookShelfCoverAd extends BaseBookShelfCoverAd<NativeAdMetrics> {

    public BookShelfCoverAd(Context context, NativeAdMetrics metrics, NativeAdListener2 listener) {
        super(context, metrics, listener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_mix_book_shelf_cover;
    }

    @Override
    public int getTitleLines() {
        // Whatever int the metrics hold becomes the line count, unchanged.
        return metrics.getPriceLevel();
    }

    @Override
    public int getDescLines() {
        return metrics.getMaterialKind();
    }

    @Override
    public int getVideoLayoutResId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // With no logo URL nothing is loaded, but the placement below still applies.
        if(!TextUtils.isEmpty(metrics.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), metrics.getLogoUrl(), logoImage);
        }
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11.0F));
        para.gravity = Gravity.END|Gravity.BOTTOM;
        para.setMarginEnd(0);
        logoImage.setLayoutParams(para);
        logoImage.setAdjustViewBounds(true);
    }
}
