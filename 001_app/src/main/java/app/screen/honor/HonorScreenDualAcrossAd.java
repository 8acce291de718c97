/*
 * Configures the dual-across screen ad for the Honor source with fixed resource ids. When the ad
 * is shown with behavior code 12, it changes which controls are visible. The fields nativeAd,
 * buttonContainer, closeButton and clickableViews come from BaseScreenDualAcrossAd.
 */
package app.screen.honor;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.BaseScreenDualAcrossAd;

public class HonorScreenDualAcrossAd extends BaseScreenDualAcrossAd<NativeAd2> {
    public HonorScreenDualAcrossAd(Context context, NativeAd2 data, NativeAdListener2 listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_honor;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_honor_screen_dual_across;
    }

    @Override
    public void onShow() {
        super.onShow();
        // For behavior 12, the button container is hidden and closeButton is made visible and
        // added to the clickable views. Any other behavior value keeps the base layout.
        if (nativeAd.getAdObject().getBehavior() == 12) {
            // 如果需要下载类按钮，隐藏其他的，显示下载按钮
            buttonContainer.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            clickableViews.add(closeButton);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
