/*
 * Highlight screen ad for a shake-capable native ad. It supplies resource ids to
 * AbstractHighLightAdView. On the first show where the ad's sensitivity is not 0, it also places a
 * shake view at the bottom center of shakeGroup and registers shakeGroup as clickable.
 */
package ad.mix.screen;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.ad.R;
import com.evveza.common.YYUtils;

import ad.mix.screen.view.AbstractHighLightAdView;
import ad.sdk.nativead.NativeAdListener2;

public class ScreenHighlightAd extends AbstractHighLightAdView<ShakeNativeAd> {
    public ScreenHighlightAd(Context context, ShakeNativeAd nativeAd2, NativeAdListener2 listener) {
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
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_baidu;
    }

    public boolean shakeShown = false;
    @Override
    public void show() {
        super.show();
        // 广告支持摇一摇时才添加摇一摇视图
        if (nativeAd.getAdObject().getAdSlot().adContentItem.content.sensitivity == 0) {
            return;
        }
        // 多次调用show，摇一摇只显示一次
        if (shakeShown) {
            return;
        }
        // Set before rendering, so a later show does not try again even if renderShakeView returns
        // null.
        shakeShown = true;
        // The view is requested at 90 dp, but the 100 x 100 dp params below set its final size; at
        // density 2 that is 200 x 200 px with a 32 px bottom margin.
        int size = YYUtils.dp2px(90);
        int marginBottom = YYUtils.dp2px(16);
        int w = YYUtils.dp2px(100);
        int h = YYUtils.dp2px(100);
        View shakeView = nativeAd.renderShakeView(size, size, () -> {
        });
        if (shakeView != null) {
            shakeGroup.setVisibility(View.VISIBLE);
            shakeGroup.addView(shakeView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            // Combined gravity centers the view horizontally and rests it on the bottom edge,
            // raised by marginBottom.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.setMargins(0, 0, 0, marginBottom);
            shakeView.setLayoutParams(layoutParams);
            clickableViews.add(shakeGroup);
        }
    }
}
