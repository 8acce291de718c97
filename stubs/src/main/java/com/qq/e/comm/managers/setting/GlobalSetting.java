// Stand-in for the Tencent (GDT) ad SDK's GlobalSetting: the app's privacy and user-data settings.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, Boolean> privacyInfo = new HashMap<>();
    private static final Map<String, String> extraUserData = new HashMap<>();
    private static boolean collectAppInstallStatus = true;

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo.clear();
        if (info != null) {
            privacyInfo.putAll(info);
        }
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData.clear();
        if (data != null) {
            extraUserData.putAll(data);
        }
    }
}
