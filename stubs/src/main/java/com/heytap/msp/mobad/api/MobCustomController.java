// Stand-in for the OPPO (heytap) ad SDK's MobCustomController: the app's answers on which device data the SDK may read; by default the SDK may read each.
package com.heytap.msp.mobad.api;

public abstract class MobCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
