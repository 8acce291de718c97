/*
 * Renders an Oppo compliance ad in the highlight screen style on top of AbstractHighLightAdView,
 * supplying fixed logo, icon and layout ids. When the render listener is set, download ads that
 * carry app info also get their privacy, permission and intro text views made visible and bound
 * through the ad. The ad's orientation picks whether the vertical or the horizontal set of views
 * is used.
 */
package app.ad.core.channel.oppo.render.screen;

import android.content.Context;
import android.view.View;

import com.evveza.ad.R;

import java.util.ArrayList;
import java.util.List;

import ad.data.listener.AdObjectListener;
import ad.sdk.nativead.NativeAdListener2;
import ad.mix.screen.view.AbstractHighLightAdView;
import app.ad.core.platform.oppo.feed.OppoComplianceNativeAd;

public class OppoHighLightRender extends AbstractHighLightAdView<OppoComplianceNativeAd> {
    public OppoHighLightRender(Context context, OppoComplianceNativeAd nativeAd, NativeAdListener2 adViewListener) {
        super(context, nativeAd, adViewListener);
    }

    @Override
    public int getLogoResId() {
        return R.mipmap.yyad_logo_com_op;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_oppo_video_height_wrap_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_oppo_screen_high_light;
    }

    @Override
    public int getIconResId() {
        return R.mipmap.yyad_icon_oppo;
    }

    @Override
    public void setRenderListener(AdObjectListener adClickListener) {
        // The base listener setup runs first in every case; if the condition below fails, the
        // compliance text views and their divider lines are left as they were.
        super.setRenderListener(adClickListener);
        // Download ads with app info show and bind the privacy, permission and intro views
        if (nativeAd != null && nativeAd.getAdObject().isDownload() && nativeAd.getAppInfo() != null) {
            // Each list ends up holding exactly one view, so bindComplianceViews always receives
            // three one-element lists.
            List<View> privacyList = new ArrayList<>();
            List<View> permissionList = new ArrayList<>();
            List<View> introList = new ArrayList<>();
            // Vertical ads use the vertical* views and all other ads the app* views; in both
            // branches the divider lines are shown but not passed to the binding.
            if (nativeAd.isVerticalAd()) {
                verticalPermissionLine.setVisibility(View.VISIBLE);
                verticalPrivacyText.setVisibility(View.VISIBLE);
                privacyList.add(verticalPrivacyText);
                verticalPermissionText.setVisibility(View.VISIBLE);
                permissionList.add(verticalPermissionText);
                verticalPrivacyLine.setVisibility(View.VISIBLE);
                verticalIntroText.setVisibility(View.VISIBLE);
                introList.add(verticalIntroText);
            } else {
                appLine2.setVisibility(View.VISIBLE);
                appPrivacyText.setVisibility(View.VISIBLE);
                privacyList.add(appPrivacyText);
                appPermissionText.setVisibility(View.VISIBLE);
                permissionList.add(appPermissionText);
                appLine3.setVisibility(View.VISIBLE);
                appIntroText.setVisibility(View.VISIBLE);
                introList.add(appIntroText);
            }
            ((OppoComplianceNativeAd) nativeAd).bindComplianceViews(view.getContext(), privacyList, permissionList, introList);
        }
    }
}
