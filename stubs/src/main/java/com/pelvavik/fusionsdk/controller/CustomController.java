// Stands in for the host fusion ad SDK's CustomController: what the host lets the ad SDK read from the device.
package com.pelvavik.fusionsdk.controller;

public class CustomController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
