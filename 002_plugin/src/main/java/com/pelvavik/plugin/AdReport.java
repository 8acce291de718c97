package com.pelvavik.plugin;

import android.content.Context;

import org.json.JSONObject;

public class AdReport {
    public String adCode;
    public String requestId;
    public String platformId;
    public long requestTime;
    public int width;
    public int height;
    public String osVersion;
    public String deviceBrand;
    public String imei;
    public String androidId;
    public String macAddress;
    public int screenDensity;
    public String deviceModel;
    public String deviceName;
    public String networkType;
    public String carrierName;
    public String locale;
    public String timeZone;
    public String cpuAbi;
    public String kernelVersion;
    public String romVersion;
    public int apiLevel;
    public String buildId;
    public int screenOrientation;
    public String screenDpi;
    public String batteryLevel;
    public String storageInfo;
    public int memoryMb;
    public int cpuCores;
    public float screenScale;
    public int networkCode;
    public int ramMb;
    public String bootTime;
    public String uptime;
    public String sdkStartTime;
    public String installTime;
    public String updateTime;
    public String firstRunTime;
    public String lastRunTime;
    public String sessionCount;
    public String totalTime;
    public String appVersion;
    public String packageName;
    public String serialNumber;
    public String installSource;
    public long diskFree;
    public int appCount;
    public int sensorCount;
    public int cameraCount;
    public String gpsState;
    public String wifiState;
    public String bluetoothState;
    public String nfcState;
    public String volumeState;

    public AdReport(String adCode, String requestId, String platformId, long requestTime) {
        this.adCode = adCode;
        this.requestId = requestId;
        this.platformId = platformId;
        this.requestTime = requestTime;
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String toJson() {
        JSONObject root = new JSONObject();
        try {
            CryptoUtils.putJson(root, ReportKeys.sdkVersionKey, (Object) "4.1.5");
            CryptoUtils.putJson(root, ReportKeys.sdkNameKey, (Object) "SDK");
            CryptoUtils.putJson(root, ReportKeys.appIdKey, (Object) adCode);
            CryptoUtils.putJson(root, ReportKeys.osVersionKey, (Object) osVersion);
            CryptoUtils.putJson(root, ReportKeys.pluginVerKey, Integer.valueOf(29240));
            CryptoUtils.putJson(root, ApiStrings.deviceBrandKey, (Object) deviceBrand);

            JSONObject deviceJson = new JSONObject();
            CryptoUtils.putJson(deviceJson, ReportKeys.userIdKey, (Object) platformId);
            CryptoUtils.putJson(deviceJson, ConfigKeys.widthKey, Integer.valueOf(width));
            CryptoUtils.putJson(deviceJson, ConfigKeys.heightKey, Integer.valueOf(height));
            CryptoUtils.putJson(deviceJson, ReportKeys.timeKey, Long.valueOf(requestTime));
            CryptoUtils.putJson(deviceJson, ReportKeys.firstFlagKey, Integer.valueOf(1));
            CryptoUtils.putJson(deviceJson, ReportKeys.secondFlagKey, Integer.valueOf(0));
            CryptoUtils.putJson(deviceJson, ReportKeys.thirdFlagKey, Integer.valueOf(1));
            CryptoUtils.putJson(deviceJson, ReportKeys.fourthFlagKey, Integer.valueOf(1));
            CryptoUtils.putJson(deviceJson, ReportKeys.fifthFlagKey, Integer.valueOf(1));
            CryptoUtils.putJson(root, ReportKeys.deviceKey, deviceJson);

            JSONObject appJson = new JSONObject();
            CryptoUtils.putJson(appJson, ReportKeys.requestIdKey, (Object) requestId);
            CryptoUtils.putJson(appJson, ReportKeys.imeiKey, (Object) imei);
            CryptoUtils.putJson(appJson, ReportKeys.androidIdKey, (Object) androidId);
            CryptoUtils.putJson(appJson, ReportKeys.macAddressKey, (Object) macAddress);
            CryptoUtils.putJson(appJson, ReportKeys.screenDensityKey, Integer.valueOf(screenDensity));
            CryptoUtils.putJson(root, ReportKeys.appInfoKey, appJson);

            JSONObject systemJson = new JSONObject();
            CryptoUtils.putJson(systemJson, ApiStrings.deviceModelKey, (Object) deviceModel);
            CryptoUtils.putJson(systemJson, ApiStrings.deviceNameKey, (Object) deviceName);
            CryptoUtils.putJson(systemJson, ApiStrings.networkTypeKey, (Object) networkType);
            CryptoUtils.putJson(systemJson, ApiStrings.carrierNameKey, (Object) carrierName);
            CryptoUtils.putJson(systemJson, ApiStrings.localeKey, (Object) locale);
            CryptoUtils.putJson(systemJson, ApiStrings.timeZoneKey, (Object) timeZone);
            CryptoUtils.putJson(systemJson, ApiStrings.cpuAbiKey, (Object) cpuAbi);
            CryptoUtils.putJson(systemJson, ApiStrings.kernelVersionKey, (Object) kernelVersion);
            CryptoUtils.putJson(systemJson, ApiStrings.romVersionKey, (Object) romVersion);
            CryptoUtils.putJson(systemJson, ApiStrings.apiLevelKey, Integer.valueOf(apiLevel));
            CryptoUtils.putJson(systemJson, ApiStrings.platformKey, (Object) "ANDROID");
            CryptoUtils.putJson(systemJson, ApiStrings.buildIdKey, (Object) buildId);
            CryptoUtils.putJson(systemJson, ApiStrings.screenOrientationKey, Integer.valueOf(screenOrientation));
            CryptoUtils.putJson(systemJson, ApiStrings.screenDpiKey, (Object) screenDpi);
            CryptoUtils.putJson(systemJson, ApiStrings.batteryLevelKey, (Object) batteryLevel);
            CryptoUtils.putJson(systemJson, ApiStrings.storageInfoKey, (Object) storageInfo);
            CryptoUtils.putJson(systemJson, ApiStrings.memoryMbKey, Integer.valueOf(memoryMb));
            CryptoUtils.putJson(systemJson, ApiStrings.cpuCoresKey, Integer.valueOf(cpuCores));
            CryptoUtils.putJson(systemJson, ApiStrings.screenScaleKey, Float.valueOf(screenScale));
            CryptoUtils.putJson(systemJson, ApiStrings.networkCodeKey, Integer.valueOf(networkCode));
            CryptoUtils.putJson(systemJson, ApiStrings.ramMbKey, Integer.valueOf(ramMb));
            CryptoUtils.putJson(systemJson, ReportKeys.bootTimeKey, (Object) bootTime);
            CryptoUtils.putJson(systemJson, ReportKeys.uptimeKey, (Object) uptime);
            CryptoUtils.putJson(systemJson, ReportKeys.sdkStartTimeKey, (Object) sdkStartTime);
            CryptoUtils.putJson(systemJson, ReportKeys.installTimeKey, (Object) installTime);
            CryptoUtils.putJson(systemJson, ReportKeys.updateTimeKey, (Object) updateTime);
            CryptoUtils.putJson(systemJson, ReportKeys.firstRunTimeKey, (Object) firstRunTime);
            CryptoUtils.putJson(systemJson, ReportKeys.lastRunTimeKey, (Object) lastRunTime);
            CryptoUtils.putJson(systemJson, ReportKeys.sessionCountKey, (Object) sessionCount);
            CryptoUtils.putJson(systemJson, ReportKeys.totalTimeKey, (Object) totalTime);
            CryptoUtils.putJson(systemJson, ReportKeys.appVersionKey, (Object) appVersion);
            CryptoUtils.putJson(systemJson, ReportKeys.packageNameKey, (Object) packageName);
            CryptoUtils.putJson(systemJson, ReportKeys.serialNumberKey, (Object) serialNumber);
            CryptoUtils.putJson(systemJson, ReportKeys.installSourceKey, (Object) installSource);
            CryptoUtils.putJson(systemJson, ReportKeys.diskFreeKey, Long.valueOf(diskFree));
            CryptoUtils.putJson(systemJson, ReportKeys.appCountKey, Integer.valueOf(appCount));
            CryptoUtils.putJson(systemJson, ReportKeys.sensorCountKey, Integer.valueOf(sensorCount));
            CryptoUtils.putJson(systemJson, ReportKeys.cameraCountKey, Integer.valueOf(cameraCount));
            CryptoUtils.putJson(root, ReportKeys.deviceInfoKey, systemJson);

            JSONObject extraJson = new JSONObject();
            CryptoUtils.putJson(extraJson, ReportKeys.adInfoKey, (Object) gpsState);
            CryptoUtils.putJson(extraJson, ReportKeys.wifiStateKey, (Object) wifiState);
            CryptoUtils.putJson(extraJson, ReportKeys.bluetoothStateKey, (Object) bluetoothState);
            CryptoUtils.putJson(extraJson, ReportKeys.nfcStateKey, (Object) nfcState);
            CryptoUtils.putJson(extraJson, ReportKeys.volumeStateKey, (Object) volumeState);
            CryptoUtils.putJson(root, ReportKeys.extraKey, extraJson);

        } catch (Exception ignored) {
        }
        return root.toString();
    }

    public void loadDeviceInfo() {
        try {
            Context context = SystemInfo.appContext;
            DeviceInfo.collectBasic(context);
            DeviceInfo.collectExtended(context);
        } catch (Exception ignored) {
        }

        deviceBrand = DeviceInfo.deviceBrand;
        osVersion = DeviceInfo.osVersion;
        imei = DeviceInfo.imei;
        androidId = DeviceInfo.androidId;
        macAddress = DeviceInfo.macAddress;
        screenDensity = DeviceInfo.screenDensity;
        deviceModel = DeviceInfo.deviceModel;
        deviceName = DeviceInfo.deviceName;
        networkType = DeviceInfo.networkType;
        carrierName = DeviceInfo.carrierName;
        locale = DeviceInfo.locale;
        timeZone = DeviceInfo.timeZone;
        cpuAbi = DeviceInfo.cpuAbi;
        kernelVersion = DeviceInfo.kernelVersion;
        romVersion = DeviceInfo.romVersion;
        apiLevel = DeviceInfo.apiLevel;
        buildId = DeviceInfo.buildId;
        screenOrientation = DeviceInfo.screenOrientation;
        screenDpi = DeviceInfo.screenDpi;
        batteryLevel = DeviceInfo.batteryLevel;
        storageInfo = DeviceInfo.storageInfo;
        memoryMb = DeviceInfo.memoryMb;
        cpuCores = DeviceInfo.cpuCores;
        screenScale = DeviceInfo.screenScale;
        networkCode = DeviceInfo.networkCode;
        ramMb = DeviceInfo.ramMb;
        bootTime = DeviceInfo.bootTime;
        uptime = DeviceInfo.uptime;
        sdkStartTime = String.valueOf(DeviceInfo.sdkStartTime);
        installTime = String.valueOf(DeviceInfo.installTime);
        installTime = String.valueOf(DeviceInfo.installTime);
        updateTime = String.valueOf(DeviceInfo.updateTime / 1000L);
        firstRunTime = DeviceInfo.firstRunTime;
        lastRunTime = String.valueOf(DeviceInfo.lastRunTime);
        sessionCount = String.valueOf(DeviceInfo.sessionCount);
        totalTime = String.valueOf(DeviceInfo.totalTime);
        appCount = DeviceInfo.appCount;
        appVersion = DeviceInfo.appVersion;
        packageName = DeviceInfo.packageName;
        serialNumber = DeviceInfo.serialNumber;
        installSource = DeviceInfo.installSource;
        diskFree = DeviceInfo.diskFree;
        sensorCount = DeviceInfo.sensorCount;
        cameraCount = DeviceInfo.cameraCount;
        gpsState = DeviceInfo.gpsState;
        wifiState = DeviceInfo.wifiState;
        bluetoothState = DeviceInfo.bluetoothState;
        nfcState = DeviceInfo.nfcState;
        volumeState = DeviceInfo.volumeState;
    }
}
