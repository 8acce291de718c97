/*
 * Wraps a NativeAd2 in the dual banner holder, giving the holder fixed R resource ids and, on
 * every hide, a new render listener. That listener passes show events to AdResponseHelper and, on
 * close, calls markReady on the ad when it is a DomobNativeAdWrapper; the remaining callbacks are
 * left empty.
 */
package app.ad.domob.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.AdSession;
import ad.data.listener.AdObjectListener;
import ad.data.listener.AdResponseHelper;
import ad.data.model.NativeAd2;
import adapter.domob.nativead.DomobNativeAdWrapper;
import app.ad.banner.holder.BannerDualHolder;
import ad.sdk.nativead.NativeAdListener2;

public class DomobBannerDualAd extends BannerDualHolder<NativeAd2> {

    public DomobBannerDualAd(Context context, NativeAd2 nativeAd2, NativeAdListener2 listener) {
        super(context, nativeAd2, listener);
    }

    /**
     * These four overrides return fixed ids: mipmap ids from getLayoutType and getBackgroundId,
     * layout ids from the other two, with getType giving the dual banner layout.
     */
    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_bririvan;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_default;
    }

    @Override
    public void onHide() {
        // Parent hide handling runs before the new listener is passed to setRenderListener, which
        // happens on each hide.
        super.onHide();

        setRenderListener(new AdObjectListener() {
            @Override
            public void onAdError(int errCode, String msg) {
            }

            @Override
            public void onAdShown(AdSession session) {
                // The session is reported together with this listener object, not the banner
                // holder.
                AdResponseHelper.notifyResponse(this, session);
            }

            @Override
            public void onAdClicked(AdSession session) {
            }

            @Override
            public void onAdClosed(AdSession session) {
                NativeAd2 nativeAd2 = DomobBannerDualAd.this.nativeAd;
                // Close handling applies only when the held ad is a DomobNativeAdWrapper; any
                // other NativeAd2 is left untouched.
                if (nativeAd2 instanceof DomobNativeAdWrapper) {
                    ((DomobNativeAdWrapper)nativeAd2).markReady();
                }
            }

            @Override
            public void onAdSkipped(AdSession session) {

            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });

    }

}
