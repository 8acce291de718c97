package sdk.ad.common.device;

/**
 * The device's browser user agent, for the DSP's tracking requests.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getUserAgent() {
        return app.bid.util.DeviceInfo.getUserAgent();
    }
}
