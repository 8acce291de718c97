package com.pelvavik.plugin;

public interface ApiStrings {
    String deviceBrandKey = StringDecoder.decode("");
    String deviceModelKey = StringDecoder.decode("");
    String deviceNameKey = StringDecoder.decode("");
    String networkTypeKey = StringDecoder.decode("");
    String carrierNameKey = StringDecoder.decode("");
    String localeKey = StringDecoder.decode("");
    String timeZoneKey = StringDecoder.decode("");
    String cpuAbiKey = StringDecoder.decode("");
    String kernelVersionKey = StringDecoder.decode("");
    String romVersionKey = StringDecoder.decode("");
    String apiLevelKey = StringDecoder.decode("");
    String platformKey = StringDecoder.decode("");
    String buildIdKey = StringDecoder.decode("");
    String screenOrientationKey = StringDecoder.decode("");
    String screenDpiKey = StringDecoder.decode("");
    String batteryLevelKey = StringDecoder.decode("");
    String storageInfoKey = StringDecoder.decode("");
    String memoryMbKey = StringDecoder.decode("");
    String cpuCoresKey = StringDecoder.decode("");
    String screenScaleKey = StringDecoder.decode("");
    String networkCodeKey = StringDecoder.decode("");
    String ramMbKey = StringDecoder.decode("");
}
