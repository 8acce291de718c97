package com.evveza.common.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evveza.common.util.Util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts read once and kept for the life of the process.
 */
public class DeviceCache {
    private static String imei;
    private static String imsi;
    private static String macAddress;
    private static String operatorName;
    private static String romVersion;

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND)
                || "oneplus".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND);
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        if (imei == null) {
            String value = "";
            try {
                TelephonyManager manager = telephony(context);
                if (manager != null) {
                    value = manager.getImei();
                }
            } catch (Exception ignored) {
            }
            if (context == null) {
                return "";
            }
            imei = value == null ? "" : value;
        }
        return imei;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        if (imsi == null) {
            String value = "";
            try {
                TelephonyManager manager = telephony(context);
                if (manager != null) {
                    value = manager.getSubscriberId();
                }
            } catch (Exception ignored) {
            }
            if (context == null) {
                return "";
            }
            imsi = value == null ? "" : value;
        }
        return imsi;
    }

    public static String getMacAddress() {
        if (macAddress == null) {
            String value = "";
            try {
                for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                        continue;
                    }
                    byte[] bytes = networkInterface.getHardwareAddress();
                    if (bytes == null) {
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : bytes) {
                        if (builder.length() > 0) {
                            builder.append(':');
                        }
                        builder.append(String.format("%02x", b & 0xff));
                    }
                    value = builder.toString();
                }
            } catch (Exception ignored) {
            }
            macAddress = value;
        }
        return macAddress;
    }

    public static String getNetworkOperatorName() {
        if (TextUtils.isEmpty(operatorName)) {
            TelephonyManager manager = telephony(Util.getApp());
            String value = manager == null ? null : manager.getNetworkOperatorName();
            operatorName = value == null ? "" : value;
        }
        return operatorName;
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            String[] properties = {"ro.build.version.emui", "ro.build.version.magic", "ro.miui.ui.version.name",
                    "ro.build.version.opporom", "ro.vivo.os.version", "ro.build.display.id"};
            String value = "";
            for (String property : properties) {
                value = Util.Device.getRomVersion(property);
                if (!TextUtils.isEmpty(value)) {
                    break;
                }
            }
            romVersion = value == null ? "" : value;
        }
        return romVersion;
    }

    private static String versionCodeOf(Context context, String... packageNames) {
        if (context == null) {
            return "";
        }
        for (String packageName : packageNames) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                return String.valueOf(info.getLongVersionCode());
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    /**
     * The version code of HMS Core, or "" when it is not installed.
     */
    public static String getHMSCore(Context context) {
        return versionCodeOf(context, "com.huawei.hwid");
    }

    /**
     * The version code of Huawei AppGallery, read from the package manager each time.
     */
    public static String directGetAgVersionCode(Context context) {
        return versionCodeOf(context, "com.huawei.appmarket");
    }

    public static String getVivoAgVersionCode(Context context) {
        return versionCodeOf(context, "com.bbk.appstore");
    }

    public static String getOppoAgVersionCode(Context context) {
        return versionCodeOf(context, "com.heytap.market", "com.oppo.market");
    }
}
