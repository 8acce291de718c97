// Stand-in for the OPPO (heytap) ad SDK's MobCustomController: the app's answers on which device data the SDK may read.
package com.heytap.msp.mobad.api;

public abstract class MobCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseAndroidId();
}
