/*
 * Configures a normal-style banner holder over a NativeAd2. Its getters return fixed resource ids
 * from R to the BannerNormalHolder base. onHide runs the base hide first and then replaces the
 * render listener with an InsertAdListener whose only active callback is onAdSkipped, which
 * forwards the skip session to AdResponseHelper.
 */
package ad.partner.mix.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.AdSession;
import ad.data.listener.AdResponseHelper;
import ad.insert.InsertAdListener;
import ad.data.model.NativeAd2;
import ad.sdk.nativead.NativeAdListener2;
import app.ad.banner.holder.BannerNormalHolder;

public class MixBannerNormalAd extends BannerNormalHolder<NativeAd2> {

    public MixBannerNormalAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_fl;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_gdt_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void onHide() {
        super.onHide();
        // A fresh listener is created on every hide, and each callback other than onAdSkipped does
        // nothing.
        setRenderListener(new InsertAdListener() {
            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onStartDownload() {

            }

            public void onAdSkipped(AdSession response) {
                // Here this refers to the anonymous InsertAdListener, not the banner holder, so
                // AdResponseHelper receives the listener together with the skipped session.
                AdResponseHelper.notifyResponse(this, response);
            }

            @Override
            public void onAdShown(AdSession response) {

            }

            @Override
            public void onAdError(int errorCode, String msg) {

            }

            @Override
            public void onAdClicked(AdSession response) {

            }

            @Override
            public void onAdClosed(AdSession response) {

            }
        });
    }
}
