/*
 * Configures the highlight screen ad for the Honor source with fixed resource ids. When shown, an
 * ad with behavior code 12 gets a visible, clickable download button in place of the button text.
 * The base AbstractHighLightAdView supplies nativeAd, buttonText, downloadButton and
 * clickableViews, and onShow adjusts them after the base step.
 */
package app.screen.honor;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import ad.mix.screen.view.AbstractHighLightAdView;

public class HonorScreenHighLightAd extends AbstractHighLightAdView<NativeAd2> {

    public HonorScreenHighLightAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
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
        return R.layout.ad_honor_screen_high_light;
    }


    @Override
    public void onShow() {
        super.onShow();
        // 拼出的描述不会被输出
        String showInfo = "荣耀插页广告，" +
                "行为: " + nativeAd.getAdObject().getBehavior() +
                " 是否是下载: " + (nativeAd.getAdObject().getBehavior() == 12) +
                " 标题: " + nativeAd.getTitle() +
                " 描述: " + nativeAd.getDesc();

        // 12 is the only behavior value that changes anything here; other values, such as 0, leave
        // the base display as it is.
        if (nativeAd.getAdObject().getBehavior() == 12) {
            // 如果需要下载类按钮，隐藏其他的，显示下载按钮
            buttonText.setVisibility(View.GONE);

            downloadButton.setVisibility(View.VISIBLE);
            clickableViews.add(downloadButton);
        }
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }
}
