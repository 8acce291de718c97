/*
 * Single-layout banner holder for a shake-capable native ad. It returns its resource ids to the
 * BannerNormalHolder base. When onHide runs, after the base's own handling, it places a shake view
 * in shakeGroup unless the ad's sensitivity is 0 or banner shaking is disabled.
 */
package ad.mix.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import ad.mix.screen.ShakeNativeAd;
import app.ad.banner.holder.BannerNormalHolder;
import ad.sdk.nativead.NativeAdListener2;

public class BannerNormalShakeAd extends BannerNormalHolder<ShakeNativeAd> {

    public BannerNormalShakeAd(Context context, ShakeNativeAd nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bd;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public void onHide() {
        super.onHide();
        // 广告支持摇一摇且未在横幅中关闭时才添加摇一摇视图
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity == 0 || nativeAd.getAdObject().getExtra().bannerShakeDisabled) {
            return;
        }
        // A 26 dp request, e.g. 52 px at density 2; MATCH_PARENT below makes the view span
        // shakeGroup, centered.
        int size = YYUtils.dp2px(26);
        // The callback is empty, so this class takes no action of its own on a shake.
        View shakeView = nativeAd.renderShakeView(size, size, () -> {
        });
        // If renderShakeView returns null, shakeGroup keeps its visibility and clickableViews is
        // left unchanged.
        if (shakeView != null) {
            shakeGroup.setVisibility(View.VISIBLE);
            shakeGroup.addView(shakeView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            shakeView.setLayoutParams(layoutParams);
            clickableViews.add(shakeGroup);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_baidu;
    }

}
