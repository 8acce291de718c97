package app.ad.thirdparty.api.util;

/**
 * String checks of the 360 source.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True when the device has no id the exchange can use.
     */
    public static boolean isDeviceIdEmpty() {
        return app.ad.lib.core.util.StringUtil.isDeviceIdMissing();
    }
}
