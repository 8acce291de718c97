/*
 * Shows a NativeAd2 through the 203-style mixed banner holder. The constructor passes every
 * argument to the holder unchanged, and the three overrides supply this package's logo mipmap,
 * icon mipmap and banner layout ids.
 */
package app.ad.huawei.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.MixBanner203Holder;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiBannerAd extends MixBanner203Holder<NativeAd2> {

    public HuaweiBannerAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutType() {
        // The name says layout type, but the value is the logo mipmap id.
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getType() {
        return R.layout.ad_huawei_banner_203;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
