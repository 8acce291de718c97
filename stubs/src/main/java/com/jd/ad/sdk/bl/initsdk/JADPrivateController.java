// Stand-in for JD's privacy controller: the app says which device data the SDK may use.
package com.jd.ad.sdk.bl.initsdk;

public abstract class JADPrivateController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }
}
