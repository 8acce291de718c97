/*
 * Supplies the resource IDs for an OPPO ad shown through the mixed 203 banner holder: the OPPO
 * icon as background, the OPPO logo from getLayoutType and the 203 banner layout from getType.
 */
package app.ad.oppo.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.sdk.nativead.NativeAdListener2;
import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;

public class OppoBannerAd extends MixBanner203Holder<NativeAd2> {

    public OppoBannerAd(Context context, NativeAd2 nativeAd, NativeAdListener2 listener) {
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
    public int getType() {
        return R.layout.ad_oppo_banner_203;
    }
}
