/*
 * Shows a NativeAd2 through the normal banner holder. Its overrides return the logo and icon
 * mipmaps, the normal banner layout and a wrap-height video layout, and they match the dual
 * variant in every id except that layout.
 */
package app.ad.huawei.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerNormalHolder;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiBannerNormalAd extends BannerNormalHolder<NativeAd2> {
    public HuaweiBannerNormalAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
        super(context, model, listener);
    }

    @Override
    public int getLayoutType() {
        return R.mipmap.yyad_logo_com_hw;
    }

    @Override
    public int getCloseButtonId() {
        return R.layout.ad_huawei_video_height_wrap_layout;
    }

    @Override
    public int getType() {
        return R.layout.ad_huawei_banner_normal;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
