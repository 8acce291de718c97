/*
 * Renders the 203 banner for NativeAdMetrics with a fixed layout and zero layout type and
 * background. After the superclass's onHide it loads the logo into logoImage2 and pins it to the
 * bottom-end corner.
 */
package renbezo.mix.app.partner.api.render.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;

import ad.sdk.nativead.NativeAdListener2;
import zd.z1.z0.zg.zl.nativeapi.NativeAdMetrics;
import app.ad.banner.holder.MixBanner203Holder;

public class Banner203Ad extends MixBanner203Holder<NativeAdMetrics> {

    public Banner203Ad(Context context, NativeAdMetrics metrics, NativeAdListener2 listener) {
        super(context, metrics, listener);
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_203;
    }

    @Override
    public int getLayoutType() {
        return 0;
    }

    @Override
    public void onHide() {
        super.onHide();
        // An empty logo URL skips only the load; the size and placement below are still applied.
        if(!TextUtils.isEmpty(metrics.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), metrics.getLogoUrl(), logoImage2);
        }
        // The height is fixed at 11 dp and the width wraps, so with adjust-view-bounds the logo
        // keeps its aspect ratio.
        FrameLayout.LayoutParams para = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                YYUtils.dp2px(11.0F));
        para.gravity = Gravity.END|Gravity.BOTTOM;
        para.setMarginEnd(0);
        logoImage2.setLayoutParams(para);
        logoImage2.setAdjustViewBounds(true);
    }

    @Override
    public int getBackgroundId() {
        return 0;
    }
}
