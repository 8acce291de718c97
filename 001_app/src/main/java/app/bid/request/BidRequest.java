/*
 * Builds the body of an outgoing bid request as objects whose fields carry serialized-name keys:
 * app identity, a single impression, device details and a timeout of 500. Field initializers fill
 * most of it by querying the app, device, screen and network utilities each time an object is
 * created. The constructor then copies the app id, slot id, size and optional floor from the
 * AdRequest. The nested App, Imp, Device and SystemInfo classes map one to one onto nested JSON
 * objects. The static helpers turn the network type and the operator name into the numeric codes
 * that Device sends.
 */
package app.bid.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.core2.AdSdk;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;
import ad.core.callback.AdRequest;
import app.bid.util.DeviceInfo;
import app.ad.lib.core.util.StringUtil;

public class BidRequest extends BaseRequest {

    /**
     * 32 lowercase hex characters from a random UUID, fixed for the lifetime of this object and
     * returned by getRequestId.
     */
    @SerializedName("requestId")
    public String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();

    @SerializedName("apiVersion")
    public String apiVersion = "1.0.0";

    @SerializedName("app")
    public App app = new App();

    /**
     * Holds one Imp, added by the constructor.
     */
    @SerializedName("imp")
    public List<Imp> imp = new ArrayList<>();
    @SerializedName("device")
    public Device device = new Device();

    @SerializedName("timeout")
    public int timeout = 500;

    public BidRequest(@NonNull AdRequest apiSlot, @NonNull BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // Field initializers run after super returns and before this line, so app, imp and device
        // already exist here.
        app.appId = apiSlot.appId;
        Imp impItem = new Imp();
        impItem.adunitId = apiSlot.placeId;
        impItem.adw = apiSlot.width;
        impItem.adh = apiSlot.height;
        // Bidding slots send their floor with bidType 1. Other slots send bidType 0 and leave
        // bidFloor at its default of 0.
        if (apiSlot.bidding) {
            impItem.bidFloor = apiSlot.bidFloor;
            impItem.bidType = 1;
        } else {
            impItem.bidType = 0;
        }
        imp.add(impItem);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * appName, packageName and appVersion are read through AdSdk.getContext() when the object is
     * created; appId is set later by the BidRequest constructor.
     */
    public static class App {
        @SerializedName("appID")
        public String appId;
        @SerializedName("appName")
        public String appName = YYAppUtil.getAppName(AdSdk.getContext());
        @SerializedName("packageName")
        public String packageName = YYAppUtil.getPackageName(AdSdk.getContext());
        @SerializedName("appVersion")
        public String appVersion = YYAppUtil.getAppVersionName(AdSdk.getContext());
    }

    /**
     * Describes one ad slot. adCount starts at 1, and the constructor does not change it.
     */
    public static class Imp {
        @SerializedName("adunitId")
        public String adunitId;
        @SerializedName("bidType")
        public int bidType;
        @SerializedName("bidFloor")
        public int bidFloor;
        @SerializedName("adw")
        public int adw;
        @SerializedName("adh")
        public int adh;
        @SerializedName("adCount")
        public int adCount = 1;
    }

    /**
     * Every initializer below is evaluated each time a Device is built, which happens once per
     * BidRequest, so the device and network lookups repeat for each request.
     */
    public static class Device {

        @SerializedName("deviceType")
        public int deviceType = 0;

        @SerializedName("os")
        public int os = 2;

        @SerializedName("osv")
        public String osVersion = Build.VERSION.RELEASE;

        @SerializedName("adid")
        public String adid = DeviceInfo.getAdid();

        /**
         * Each hash is taken from a fresh DeviceInfo call, not from the raw field above it.
         */
        @SerializedName("adidMd5")
        public String adidMd5 = StringUtil.md5(DeviceInfo.getAdid());

        @SerializedName("imei")
        public String imei = DeviceInfo.getImei();

        @SerializedName("imeiMd5")
        public String imeiMd5 = StringUtil.md5(DeviceInfo.getImei());

        @SerializedName("oaid")
        public String oaid = DeviceInfo.getOaid();

        @SerializedName("oaidMd5")
        public String oaidMd5 = StringUtil.md5(DeviceInfo.getOaid());

        /**
         * idfa is always sent as an empty string.
         */
        @SerializedName("idfa")
        public String idfa = "";

        @SerializedName("mac")
        public String mac = DeviceInfo.getMac();

        @SerializedName("density")
        public float density = Util.Size.getDensity();

        @SerializedName("ppi")
        public int ppi = Util.Size.getDPI();

        @SerializedName("dvw")
        public int screenWidth = YYScreenUtil.getWidth(AdSdk.getContext());

        @SerializedName("dvh")
        public int screenHeight = YYScreenUtil.getHeight(AdSdk.getContext());

        /**
         * Both codes come from the static helpers below; see their mappings.
         */
        @SerializedName("carrier")
        public int carrier = BidRequest.getCarrierType();

        @SerializedName("networkType")
        public int networkType = BidRequest.getNetworkType();

        @SerializedName("ip")
        public String ip = DeviceInfo.getIp();

        @SerializedName("ua")
        public String userAgent = DeviceInfo.getUserAgent();

        @SerializedName("make")
        public String make = android.os.Build.MANUFACTURER;

        @SerializedName("model")
        public String model = android.os.Build.MODEL;

        @SerializedName("brand")
        public String brand = android.os.Build.BRAND;

        @SerializedName("bootMark")
        public String bootMark = DeviceInfo.getBootMark();

        @SerializedName("updateMark")
        public String updateMark = DeviceInfo.getUpdateMark();

        /**
         * caid is serialized as a nested SystemInfo object, not as a string.
         */
        @SerializedName("caid")
        public SystemInfo caid = new SystemInfo();

        @SerializedName("verCodeOfCore")
        public String verCodeOfCore;

        @SerializedName("verCodeOfChannel")
        public String verCodeOfChannel;


        /**
         * The two version codes are filled, through AdManager's context, only when the DeviceCache
         * vendor check passes; on other devices they stay null.
         */
        public Device() {
            if (DeviceCache.isHuaWei()) {
                verCodeOfCore = DeviceCache.getHMSCore(ad.manager2.AdManager.getContext2());
                verCodeOfChannel = DeviceCache.directGetAgVersionCode(ad.manager2.AdManager.getContext2());
            }
        }

    }

    /**
     * 网络运营商类型
     *
     * @return 0:未知; 1:移动; 2:联通；3:电信
     */
    public static int getCarrierType() {
        // Public entry that only delegates to detectCarrier.
        return detectCarrier();
    }

    /**
     * 获取网络类型
     *
     * @return 联网类型。 <li> 0:未知 <li>1:普通有线网络; <li>2:2G网络; <li>3:3G网络; <li>4:4G网络; <li>5:5G网络; <li>6:wifi
     */
    public static int getNetworkType() {
        return detectNetworkType();
    }

    /**
     * 检查网络类型
     *
     * @return 联网类型。 1:普通有线网络; 2:2G网络; 3:3G网络; 4:4G网络; 5:5G网络; 6:wifi
     */
    private static int detectNetworkType() {
        // Maps the utility's network enum to request codes. Ethernet becomes 1, and any constant
        // not listed falls to the default of 0, which getNetworkType documents as unknown.
        switch (Util.Network.getNetworkType()) {
            case NETWORK_2G:
                return 2;
            case NETWORK_3G:
                return 3;
            case NETWORK_4G:
                return 4;
            case NETWORK_5G:
                return 5;
            case NETWORK_WIFI:
                return 6;
            case NETWORK_ETHERNET:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 检查当前运营商类型
     *
     * @return 当前运营商类型 0:未知; 1:移动; 2:联通；3:电信
     */
    private static int detectCarrier() {
        // Substrings are checked in a fixed order, and the first match returns. A name that
        // matches none of them, including an empty one, gives 0.
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("移动")) {
            return 1;
        } else if (operatorName.contains("联通")) {
            return 2;
        } else if (operatorName.contains("电信")) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * 设备系统信息
     */
    public static class SystemInfo {
        /**
         * All fields start empty, and nothing in this class assigns them.
         */
        @SerializedName("bootTimeInSec")
        public String bootTimeInSec = ""; //设备启动时间
        @SerializedName("countryCode")
        public String countryCode = ""; //国家代码
        @SerializedName("language")
        public String language = ""; //设备语言
        @SerializedName("deviceName")
        public String deviceName = ""; //设备名称
        @SerializedName("model")
        public String model = ""; //设备型号
        @SerializedName("systemVersion")
        public String systemVersion = ""; //系统版本
        @SerializedName("machine")
        public String machine = ""; //机型
        @SerializedName("carrierInfo")
        public String carrierInfo = ""; //运营商信息
        @SerializedName("memory")
        public String memory = ""; //内存容量
        @SerializedName("disk")
        public String disk = ""; //存储容量
        @SerializedName("sysFileTime")
        public String sysFileTime = ""; //系统文件时间
        @SerializedName("timeZone")
        public String timeZone = ""; //时区
        @SerializedName("initTime")
        public String initTime = ""; //初始化时间
    }
}
