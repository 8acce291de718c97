/*
 * Binds an OPPO compliance native ad into the normal banner holder and supplies its icon, logo and
 * layout resources. After the base render setup, a download ad that carries app info also gets its
 * privacy, permission and intro text views made visible. Those views are then passed to the ad's
 * bindComplianceViews.
 */
package app.ad.oppo.banner;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.listener.AdObjectListener;
import app.ad.banner.holder.BannerNormalHolder;
import app.ad.core.platform.oppo.feed.OppoComplianceNativeAd;

public class OppoNativeAd extends BannerNormalHolder<OppoComplianceNativeAd> {

    public OppoNativeAd(Context context, OppoComplianceNativeAd nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_oppo_banner_normal;
    }

    @Override
    public void setRenderListener(final AdObjectListener adViewListener) {
        super.setRenderListener(adViewListener);
        // The block is skipped for a null ad, a non-download ad or one without app info, and those
        // texts then keep whatever visibility they already had; getAdInfo() has no null check, so
        // a non-null ad must carry ad info.
        if (nativeAd != null && nativeAd.getAdInfo().isDownload() && nativeAd.getAppInfo() != null){
            privacyText.setVisibility(View.VISIBLE);
            List<View> privacyTexts = new ArrayList<>();
            privacyTexts.add(privacyText);
            permissionText.setVisibility(View.VISIBLE);
            List<View> permissionTexts = new ArrayList<>();
            permissionTexts.add(permissionText);
            introText.setVisibility(View.VISIBLE);
            List<View> introTexts = new ArrayList<>();
            introTexts.add(introText);
            // bindComplianceViews takes one list per role, and here each list holds a single view;
            // the views' own context is used rather than the constructor's.
            nativeAd.bindComplianceViews(view.getContext(), privacyTexts, permissionTexts, introTexts);
        }
    }
}
