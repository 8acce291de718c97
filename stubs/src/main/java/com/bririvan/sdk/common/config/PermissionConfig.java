// Stand-in for Domob's privacy settings: the app says which device data the SDK may use.
package com.bririvan.sdk.common.config;

import android.location.Location;

import java.util.List;

public abstract class PermissionConfig {
    public String getAndroidId() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getOAID() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public List<String> getAppList() {
        return null;
    }

    public boolean isCanGetAndroidId() {
        return true;
    }

    public boolean isCanGetAppList() {
        return true;
    }

    public boolean isCanGetLocation() {
        return true;
    }

    public boolean isCanGetOAID() {
        return true;
    }

    public boolean isCanGetPhoneState() {
        return true;
    }

    public boolean isCanUseStorage() {
        return true;
    }

    public boolean isUsePersonalRecommend() {
        return true;
    }
}
