/*
 * Supplies the layouts and images for a two-vertical screen ad built on
 * AbstractDualVerticalMixView, and adds close handling. initView first runs the base setup, then
 * attaches an AdObjectListener whose only active callback, onAdClosed, passes the close to a
 * DomobNativeAdWrapper ad.
 */
package ad.sdk.core.platform.domob.view.screen;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.AdSession;
import ad.data.model.NativeAd2;
import ad.data.listener.AdObjectListener;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractDualVerticalMixView;
import adapter.domob.nativead.DomobNativeAdWrapper;

public class DualVerticalNativeAdView extends AbstractDualVerticalMixView<NativeAd2> {

    public DualVerticalNativeAdView(Context context, NativeAd2 nativeAd, NativeAdListener2 nativeAdListener2) {
        super(context, nativeAd, nativeAdListener2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_vertical;
    }

    @Override
    public int getDefaultIconResId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_bririvan;
    }

    @Override
    public int getVideoLayoutId() {
        // 视频容器的布局(用于高度自适应)
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Shown, error, click, skip and download callbacks are left empty, so only closing an ad
        // has an effect here.
        setAdObjectListener(new AdObjectListener() {
            @Override
            public void onAdShown(AdSession response) {

            }

            @Override
            public void onAdError(int errorCode, String message) {

            }

            @Override
            public void onAdClicked(AdSession response) {

            }

            @Override
            public void onAdClosed(AdSession response) {
                // The nativeAd field is read at close time, not when the listener is created.
                NativeAd2 ad = nativeAd;
                // Only DomobNativeAdWrapper ads receive handleClose; any other type, or a null
                // field, falls through without action.
                if (ad instanceof DomobNativeAdWrapper) {
                    ((DomobNativeAdWrapper)ad).handleClose();
                }
            }

            @Override
            public void onAdSkipped(AdSession response) {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }
        });
    }
}
