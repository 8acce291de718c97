package com.pelvavik.plugin;

import android.app.ActivityManager;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    private static final String PREFS_NAME = "fusion_plugin_device";

    public static String deviceBrand;
    public static String osVersion;
    public static String imei = "";
    public static String androidId = "";
    public static String macAddress = "";
    public static int screenDensity;
    public static String deviceModel;
    public static String deviceName;
    public static String networkType;
    public static String carrierName;
    public static String locale;
    public static String timeZone;
    public static String cpuAbi;
    public static String kernelVersion;
    public static String romVersion;
    public static int apiLevel;
    public static String buildId;
    public static int screenOrientation;
    public static String screenDpi;
    public static String batteryLevel;
    public static String storageInfo;
    public static int memoryMb;
    public static int cpuCores;
    public static float screenScale;
    public static int networkCode;
    public static int ramMb;
    public static String bootTime;
    public static String uptime;
    public static long sdkStartTime;
    public static long installTime;
    public static long updateTime;
    public static String firstRunTime;
    public static long lastRunTime;
    public static int sessionCount;
    public static long totalTime;
    public static int appCount;
    public static String appVersion;
    public static String packageName;
    public static String serialNumber = "";
    public static String installSource;
    public static long diskFree;
    public static int sensorCount;
    public static int cameraCount;
    public static String gpsState;
    public static String wifiState;
    public static String bluetoothState;
    public static String nfcState;
    public static String volumeState;

    // Called once a run, at init: the first run, the last run before this one and the number of runs
    public static void recordSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstRun = prefs.getLong("first_run", now);
        sdkStartTime = now;
        firstRunTime = String.valueOf(firstRun);
        lastRunTime = prefs.getLong("last_run", 0);
        sessionCount = prefs.getInt("sessions", 0) + 1;
        totalTime = now - firstRun;
        prefs.edit().putLong("first_run", firstRun).putLong("last_run", now).putInt("sessions", sessionCount).apply();
    }

    public static void collectBasic(Context context) {
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        deviceName = Build.DEVICE;
        osVersion = Build.VERSION.RELEASE;
        apiLevel = Build.VERSION.SDK_INT;
        buildId = Build.ID;
        romVersion = Build.DISPLAY;
        cpuAbi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        kernelVersion = System.getProperty("os.version");
        cpuCores = Runtime.getRuntime().availableProcessors();
        locale = Locale.getDefault().toString();
        timeZone = TimeZone.getDefault().getID();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDensity = metrics.densityDpi;
        screenDpi = metrics.xdpi + "x" + metrics.ydpi;
        screenScale = metrics.density;
        screenOrientation = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;

        if (SystemInfo.canUseAndroidId()) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            installTime = info.firstInstallTime;
            updateTime = info.lastUpdateTime;
            appVersion = info.versionName;
            installSource = pm.getInstallerPackageName(packageName);
        } catch (Exception ignored) {
        }
    }

    public static void collectExtended(Context context) {
        bootTime = String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
        uptime = String.valueOf(SystemClock.elapsedRealtime());
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            carrierName = tm.getNetworkOperatorName();
            if (SystemInfo.canUsePhoneState()) {
                imei = tm.getImei();
                serialNumber = Build.getSerial();
            }
        } catch (Exception ignored) {
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            networkCode = network != null ? network.getType() : -1;
            networkType = network != null ? network.getTypeName() : "NONE";
        } catch (Exception ignored) {
        }
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiState = String.valueOf(wifi.isWifiEnabled());
            if (SystemInfo.canUseWifiState()) {
                macAddress = wifi.getConnectionInfo().getMacAddress();
            }
        } catch (Exception ignored) {
        }
        try {
            BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            batteryLevel = String.valueOf(battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        } catch (Exception ignored) {
        }
        try {
            StatFs data = new StatFs(Environment.getDataDirectory().getPath());
            diskFree = data.getAvailableBytes();
            storageInfo = diskFree + "/" + data.getTotalBytes();
        } catch (Exception ignored) {
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memory);
            ramMb = (int) (memory.totalMem >> 20);
            memoryMb = (int) (memory.availMem >> 20);
        } catch (Exception ignored) {
        }
        try {
            SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorCount = sensors.getSensorList(Sensor.TYPE_ALL).size();
            CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            cameraCount = cameras.getCameraIdList().length;
        } catch (Exception ignored) {
        }
        try {
            appCount = context.getPackageManager().getInstalledPackages(0).size();
            LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            gpsState = String.valueOf(location.isProviderEnabled(LocationManager.GPS_PROVIDER));
            BluetoothManager bluetooth = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothState = String.valueOf(bluetooth.getAdapter() != null && bluetooth.getAdapter().isEnabled());
            NfcAdapter nfc = NfcAdapter.getDefaultAdapter(context);
            nfcState = String.valueOf(nfc != null && nfc.isEnabled());
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volumeState = audio.getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception ignored) {
        }
    }
}
