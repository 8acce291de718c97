package ad.sdk.core.util;

/**
 * The device values the bid requests send; the user agent is the one app.ad.util.DeviceInfo keeps.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getUa() {
        return app.ad.util.DeviceInfo.getUa();
    }
}
