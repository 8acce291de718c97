package app.reader.device;

import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

/**
 * The device's identity as collected at start-up.
 */
public class DeviceManager {
    public static final DeviceManager INSTANCE = new DeviceManager();

    private DeviceManager() {
    }

    public String getDeviceId() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        String deviceId = info != null ? info.getDeviceId() : null;
        return deviceId == null ? "" : deviceId;
    }
}
