package com.pelvavik.plugin;

import android.content.Context;

import com.pelvavik.fusionsdk.controller.CustomController;

public class SystemInfo {
    public static volatile boolean initialized;
    public static Context appContext;
    public static String appId;
    public static String userId;
    public static String channelId;
    public static int directDownloadNetworkTypes;
    public static CustomController customController;

    public static boolean canUsePhoneState() {
        return customController == null || customController.isCanUsePhoneState();
    }

    public static boolean canUseWifiState() {
        return customController == null || customController.isCanUseWifiState();
    }

    public static boolean canUseAndroidId() {
        return customController == null || customController.isCanUseAndroidId();
    }
}
