package adsdk.base.common.rom;

import app.ad.util.DeviceInfo;

public class RomInfo {

    /**
     * The ROM version, cached for 30 days by DeviceInfo.
     */
    public static String getRomVersion() {
        return DeviceInfo.getRomVersion();
    }
}
