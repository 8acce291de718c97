package adsdk.base.api.client.device;

import java.io.FileReader;
import java.util.Locale;

import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

/**
 * The device identifiers the API ad requests and their tracking macros fill in; an identifier
 * the device does not give is "".
 */
public class DeviceInfo {

    private DeviceInfo() {
    }

    private static PhoneInfo info() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info != null ? info : new PhoneInfo();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String getAndroidId() {
        return orEmpty(info().getAndroidId());
    }

    public static String getDeviceId() {
        return orEmpty(info().getDeviceId());
    }

    /**
     * The id this install of the app was given.
     */
    public static String getClientId() {
        return orEmpty(info().getUuId());
    }

    public static String getImei() {
        return app.bid.util.DeviceInfo.getImei();
    }

    public static String getOaid() {
        return app.bid.util.DeviceInfo.getOaid();
    }

    public static String getMac() {
        return app.bid.util.DeviceInfo.getMac();
    }

    public static String getUserAgent() {
        return app.bid.util.DeviceInfo.getUserAgent();
    }

    public static String getIp() {
        return app.bid.util.DeviceInfo.getIp();
    }

    public static String getIpv4() {
        return app.bid.util.DeviceInfo.getIp();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The kernel's boot id file as it reads, line ends included.
     */
    public static String getBootMarkRaw() {
        StringBuilder text = new StringBuilder();
        try (FileReader reader = new FileReader("/proc/sys/kernel/random/boot_id")) {
            char[] buffer = new char[64];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        } catch (Exception e) {
            return "";
        }
        return text.toString();
    }
}
