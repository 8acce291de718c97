// Stand-in for the ByteDance (Pangle) ad SDK's TTCustomController: the app's answers on which device data the SDK may read.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract String getMacAddress();

    public abstract boolean isCanUsePhoneState();

    public abstract String getDevImei();

    public abstract boolean alist();
}
