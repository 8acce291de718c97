package app.ad.core.platform.oppo.render.banner;

import android.content.Context;

import ad.sdk.nativead.NativeAdListener2;
import app.ad.core.platform.oppo.feed.OppoComplianceNativeAd;
import app.ad.oppo.banner.OppoNativeAd;

/**
 * The OPPO app-card render: the compliance banner of OppoNativeAd, which adds the privacy,
 * permission and intro texts.
 */
public class OppoComplianceBannerAd extends OppoNativeAd {

    public OppoComplianceBannerAd(Context context, OppoComplianceNativeAd nativeAd, NativeAdListener2 listener) {
        super(context, nativeAd, listener);
    }
}
