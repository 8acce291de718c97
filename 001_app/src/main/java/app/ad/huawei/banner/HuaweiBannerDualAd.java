/*
 * Shows a NativeAd2 through the dual banner holder. Four overrides supply the resource ids: a logo
 * mipmap, an icon mipmap, the dual banner layout and a wrap-height video layout.
 */
package app.ad.huawei.banner;

import android.content.Context;

import com.evveza.ad.R;

import ad.data.model.NativeAd2;
import app.ad.banner.holder.BannerDualHolder;
import ad.sdk.nativead.NativeAdListener2;

public class HuaweiBannerDualAd extends BannerDualHolder<NativeAd2> {
    public HuaweiBannerDualAd(Context context, NativeAd2 model, NativeAdListener2 listener) {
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
        return R.layout.ad_huawei_banner_dual;
    }

    @Override
    public int getBackgroundId() {
        return R.mipmap.yyad_icon_huawei;
    }
}
