/*
 * Static helpers around vivo native responses and ad params: button labels from app install
 * status, numeric codes from ad type and material mode, a fixed cache lifetime, and debug-only
 * floor price reads done by reflection.
 */
package app.ad.provider.vivo;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.BaseAdParams;
import com.vivo.mobilead.unified.base.AdParams;

import java.lang.reflect.Field;

import ad.config.AdConfig;
import ad.manager2.AdManager;

public class VivoAdUtils {

    public static String getAppStatusText(NativeResponse nativeResponse) {
        String btnText;
        // Status 0 gives a "tap to install" label and 1 gives "open now"; 2, 3 and any other value
        // give "view details".
        switch (nativeResponse.getAPPStatus()) {
            case 0:
                btnText = "点击安装";
                break;
            case 1:
                btnText = "立即打开";
                break;
            case 2:
            case 3:
                btnText = "查看详情";
                break;
            default:
                btnText = "查看详情";
        }
        return btnText;
    }

    public static int getAdTypeCode(NativeResponse nativeResponse) {
        // Only TYPE_2 maps to 12; every other type, including TYPE_1, TYPE_8 and TYPE_9, yields
        // 10.
        if (nativeResponse.getAdType() == AdTypeConstants.TYPE_2) {
            return 12;
        } else {
            return 10;
        }
    }

    public static void logFloorPrice(BaseAdParams adParams, AdConfig adContent) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            try {

                // floorPrice is read from a non-public SDK field by reflection; if the field is
                // missing, the NoSuchFieldException is caught and printed and nothing else
                // happens.
                Field field = BaseAdParams.class.getDeclaredField("floorPrice");
                field.setAccessible(true);
                Object object = field.get(adParams);
                String text = "信息流广告，设置底价是: " + object + " appKey: " + adContent.appKey + " 代码位: " + adContent.placeId;
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void logFloorPriceAd(AdParams adParams, String flag, AdConfig adContent) {
        if (AdManager.getInstance().getConfigManager().isDebugMode()) {
            try {

                // Same reflective read as logFloorPrice, but on AdParams, with flag placed before
                // the message text.
                Field field = AdParams.class.getDeclaredField("floorPrice");
                field.setAccessible(true);
                Object object = field.get(adParams);
                String text = flag + "广告，设置底价是: " + object + " appKey: " + adContent.appKey + " 代码位: " + adContent.placeId;
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static int getMaterialType(NativeResponse response) {
        // A null response yields 0; material modes 4 and 5 give 2 and every other mode gives 1, so
        // 0 only means no response.
        if (response == null) return 0;
        if (response.getMaterialMode() == 4 || response.getMaterialMode() == 5) {
            return 2;
        } else {
            return 1;
        }
    }

    // 20分钟
    public static long getCacheDuration() {
        // 20 * 60 * 1000 = 1,200,000 ms, computed in int, well inside its range, then widened to
        // long.
        return 20 * 60 * 1000;
    }
}
