/*
 * Configures a normal-style banner holder for the Honor source with fixed resource ids. When the
 * ad is shown and its behavior code is 12, the button area is swapped for a download button. The
 * fields nativeAd, buttonGroup, downloadButton and clickableViews come from BannerNormalHolder,
 * and this class only adjusts them after the base show step.
 */
package app.banner.honor;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerNormalHolder;

public class HonorBannerNormalAd extends BannerNormalHolder<NativeAd2> {

    public HonorBannerNormalAd(Context context, NativeAd2 data, NativeAdListener2 listener) {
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
        return R.layout.ad_honor_banner_normal;
    }

    @Override
    public void onShow() {
        super.onShow();

        // This runs after super.onShow(), so these visibility changes come after the base display
        // step. Any behavior value other than 12 leaves the base layout as it was.
        if (nativeAd.getAdObject().getBehavior() == 12) {
            // 如果需要下载类按钮，隐藏其他的，显示下载按钮
            buttonGroup.setVisibility(View.GONE);

            downloadButton.setVisibility(View.VISIBLE);
            clickableViews.add(downloadButton);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
