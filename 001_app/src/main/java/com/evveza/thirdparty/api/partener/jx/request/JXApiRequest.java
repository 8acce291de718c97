/*
 * Builds a JSON bid request body whose wire names are set by @SerializedName. Most data is
 * gathered in field initializers when the nested objects are created: AppInfo2 reads package, name
 * and version; Device reads identifiers, hardware, screen, network and store versions; and Imp
 * carries the slot's size and floor. The constructor then derives requestId and the auth signature
 * from the slot's appId, placeId and token, and adds one Imp. getRequestId returns the derived id.
 */
package com.evveza.thirdparty.api.partener.jx.request;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.UpdateMarkUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BidConfig;
import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;
import ad.manager2.AdManager;
import app.cache.AppListManager;
import app.ad.util.DeviceInfo;
import zd.data.UserSession;
import support.annotation.nullness.NonNullAnnotation;

public class JXApiRequest extends BaseRequest {

    @SerializedName("version")
    public String version = "1.3";
    @SerializedName("requestId")
    public String requestId;
    @SerializedName("auth")
    public String auth;
    @SerializedName("timeout")
    public long timeout;

    /**
     * 设备信息
     */
    @SerializedName("device")
    public Device device = new Device();

    /**
     * 广告位信息
     */
    @SerializedName("imps")
    public ArrayList<Imp> imps = new ArrayList<>();

    /**
     * 应用信息
     */
    @SerializedName("app")
    public AppInfo2 app = new AppInfo2();

    /**
     * The slot's appId and placeId must be non-null because their lengths are read. requestId is
     * appId left-padded with zeros to 5 characters, then placeId padded to 7, then the current
     * time in milliseconds: appId 12 and placeId 345 give 00012 + 0000345 + millis. Longer ids are
     * kept whole, because the padding count goes negative and the loop does not run.
     */
    public JXApiRequest(@NonNull AdRequest apiSlot, @NonNullAnnotation BidConfig rtbSlot) {
        super(apiSlot, rtbSlot);

        String appId = apiSlot.appId;
        String placeId = apiSlot.placeId;
        String token = apiSlot.getExtra("token");
        StringBuilder sbId = new StringBuilder();
        int appIdPadding = 5 - appId.length();
        for (int i = 0; i < appIdPadding; i++) {
            sbId.append("0");
        }
        sbId.append(appId);
        int placeIdPadding = 7 - placeId.length();
        for (int i = 0; i < placeIdPadding; i++) {
            sbId.append("0");
        }
        sbId.append(placeId);
        sbId.append(System.currentTimeMillis());
        requestId = sbId.toString();
        // auth is the upper-cased MD5 of requestId followed by the slot's token extra. If that
        // extra is null, Java string concatenation appends the literal text null before hashing.
        auth = YYUtils.md5(requestId + token).toUpperCase();

        // Exactly one impression is sent, copying floor price and size from the slot; its other
        // fields keep their defaults.
        Imp imp = new Imp();
        imp.bidFloor = apiSlot.bidFloor;
        imp.width = apiSlot.width;
        imp.height = apiSlot.height;
        imps.add(imp);
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * Each value is read through AdManager.getContext2 when this object is created, which happens
     * as the enclosing request is constructed.
     */
    public static class AppInfo2 {

        @SerializedName("pkgName")
        public String pkgName = YYAppUtil.getPackageName(AdManager.getContext2());

        @SerializedName("appName")
        public String appName = YYAppUtil.getAppName(AdManager.getContext2());

        @SerializedName("version")
        public String version = YYAppUtil.getAppVersionName(AdManager.getContext2());

        @SerializedName("category")
        public String category;
    }

    /**
     * Field initializers run in declaration order before the constructor body, so every hash reads
     * a value already set; Java rejects an initializer that reads a field declared below it by
     * simple name. imei, androidId and mac are upper-cased before hashing, while oaid and ip are
     * hashed as returned, and only imeiMd5 is itself upper-cased. deviceId and imei come from the
     * same DeviceCache call.
     */
    public static class Device {

        @SerializedName("deviceId")
        public String deviceId = DeviceCache.getIMEI(AdManager.getContext2());

        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AdManager.getContext2());

        @SerializedName("imeiMd5")
        public String imeiMd5 = YYUtils.md5(imei).toUpperCase();

        @SerializedName("androidId")
        public String androidId = Util.Device.getAndroidID().toUpperCase();

        @SerializedName("androidIdMd5")
        public String androidIdMd5 = YYUtils.md5(androidId);

        @SerializedName("oaid")
        public String oaid = AdManager.getOaid2();

        @SerializedName("oaidMd5")
        public String oaidMd5 = YYUtils.md5(oaid);

        @SerializedName("brand")
        public String brand = Build.MANUFACTURER;

        @SerializedName("model")
        public String model = Build.MODEL;

        @SerializedName("os")
        public String os = "Android";

        @SerializedName("osVersion")
        public String osVersion = Build.VERSION.RELEASE;

        @SerializedName("mac")
        public String mac = DeviceCache.getMacAddress().toUpperCase();

        @SerializedName("macMd5")
        public String macMd5 = YYUtils.md5(mac);

        @SerializedName("ip")
        public String ip = YYNet.getIp();

        @SerializedName("ipMd5")
        public String ipMd5 = YYUtils.md5(ip);

        @SerializedName("userAgent")
        public String userAgent = DeviceInfo.getUa();

        /**
         * Geo keeps its defaults, zero coordinates and a null gpsType, since nothing in this class
         * sets it.
         */
        @SerializedName("geo")
        public Geo geo = new Geo();
        @SerializedName("orientation")
        public int orientation = 1;
        @SerializedName("screenWidth")
        public int screenWidth = Util.Size.getScreenWidth();
        @SerializedName("screenHeight")
        public int screenHeight = Util.Size.getScreenHeight();
        @SerializedName("boot_mark")
        public String bootMark = Util.Device.getBootId();
        @SerializedName("update_mark")
        public String updateMark = UpdateMarkUtil.getUpdateMark(AdManager.getContext2());
        @SerializedName("ppi")
        public int ppi = YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).densityDpi;
        @SerializedName("network")
        public int network;
        @SerializedName("deviceType")
        public int deviceType;
        @SerializedName("carrier")
        public int carrier;

        @SerializedName("verCodeOfAG")
        public String verCodeOfAg;
        @SerializedName("verCodeOfHms")
        public String verCodeOfHms;
        @SerializedName("oppostorever")
        public String oppoStoreVer;
        @SerializedName("vivostorever")
        public String vivoStoreVer;

        /**
         * Network codes are 2G=2, 3G=3, 4G=4, 5G=5 and Wi-Fi=6; any other type, including unknown,
         * becomes 1.
         */
        public Device() {
            Util.Network.NetworkType networkType = Util.Network.getNetworkType();
            switch (networkType) {
                case NETWORK_2G:
                    network = 2;
                    break;
                case NETWORK_3G:
                    network = 3;
                    break;
                case NETWORK_4G:
                    network = 4;
                    break;
                case NETWORK_5G:
                    network = 5;
                    break;
                case NETWORK_WIFI:
                    network = 6;
                    break;
                default:
                    network = 1;
                    break;
            }

            deviceType = Util.Device.isTablet() ? 2 : 1;

            // The carrier is only looked up once UserSession reports agreement. Without agreement
            // it stays 0, while a lookup result of -1 becomes 9, so these two cases send different
            // values.
            if (UserSession.INSTANCE.getAgreement()) {
                carrier = Util.Network.getOperation(AdManager.getContext2());
            }
            if (carrier == -1) {
                carrier = 9;
            }
            // Vendor store and HMS versions are filled only on matching manufacturers; on other
            // devices these fields stay null.
            if (DeviceCache.isHuaWei()) {
                verCodeOfAg = DeviceCache.directGetAgVersionCode(AdManager.getContext2());
                verCodeOfHms = DeviceCache.getHMSCore(AdManager.getContext2());
            }
            if (DeviceCache.isOppo()) {
                oppoStoreVer = DeviceCache.getOppoAgVersionCode(AdManager.getContext2());
            }
            if (DeviceCache.isVivo()) {
                vivoStoreVer = DeviceCache.getVivoAgVersionCode(AdManager.getContext2());
            }
        }

        public static class Geo {
            @SerializedName("latitude")
            public double latitude;
            @SerializedName("longitude")
            public double longitude;
            @SerializedName("gpstype")
            public String gpsType;
        }
    }

    public static class Imp {

        /**
         * Each impression asks for one ad with id 1, which matches the single Imp the constructor
         * adds.
         */
        @SerializedName("id")
        public int impId = 1;
        @SerializedName("bidfloor")
        public double bidFloor;
        @SerializedName("count")
        public int count = 1;
        @SerializedName("video")
        public Video video = new Video();
        @SerializedName("width")
        public int width;
        @SerializedName("height")
        public int height;
        @SerializedName("titleMaxLen")
        public int titleMaxLength;
        @SerializedName("descMaxLen")
        public int descMaxLength;

        @SerializedName("customizedInfo")
        public CustomizedInfo customizedInfo = new CustomizedInfo();

        /**
         * Only mimeTypes, videoType and orientation have defaults here. Durations, sizes,
         * maxLength and delivery stay 0 or null, since nothing in this class sets them.
         */
        public static class Video {
            @SerializedName("minDuration")
            public int minDuration;
            @SerializedName("maxDuration")
            public int maxDuration;
            @SerializedName("sizes")
            public ArrayList<Size> sizes;
            @SerializedName("maxLength")
            public int maxLength;
            @SerializedName("delivery")
            public int delivery;
            @SerializedName("mimeTypes")
            public ArrayList<String> mimeTypes = new ArrayList<String>() {
                {
                    add("video/mp4");
                    add("video/3gpp");
                    add("video/x-ms-wmv");
                }
            };
            @SerializedName("videoType")
            public int videoType = 1;
            @SerializedName("orientation")
            public int orientation = 1;

            public static class Size {
                @SerializedName("width")
                public int width;
                @SerializedName("height")
                public int height;
            }
        }

        public static class CustomizedInfo {
            @SerializedName("hitstrategys") // 命中策略
            public ArrayList<String> hitStrategys;
            /**
             * installPkgs is filled at creation with the packages AppListManager matches under the
             * key jixin. hitStrategys and unstallPkgs are never set here and stay null.
             */
            @SerializedName("installPkgs")
            public List<String> installPkgs = AppListManager.getInstance().getMatchedPackages("jixin");
            @SerializedName("unstallPkgs") // 未安装列表
            public ArrayList<String> unstallPkgs;
        }
    }
}
