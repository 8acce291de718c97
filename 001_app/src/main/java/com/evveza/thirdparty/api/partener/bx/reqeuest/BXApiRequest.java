/*
 * Builds the JSON bid request body for the "bx" partner, with Gson field names set by
 * @SerializedName. The constructor makes one impression from the slot and fills app and device
 * sections from device and app helper calls at construction. Whether the impression carries a
 * banner or a native block depends on BidConfig.place. The static helpers at the end turn raw
 * device data (network type, operator name, boot mark, app store version) into the strings and
 * codes the device section sends.
 */
package com.evveza.thirdparty.api.partener.bx.reqeuest;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.UpdateMarkUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ad.core2.AdSdk;
import app.bid.model.BidConfig;
import ad.core.callback.AdRequest;
import adsdk.base.api.client.device.DeviceInfo;
import app.bid.base.BaseRequest;
import ad.manager2.AdManager;
import app.cache.AppListManager;
import adsdk.base.common.rom.RomInfo;

import support.annotation.nullness.NonNullAnnotation;

public class BXApiRequest extends BaseRequest {
    @SerializedName("id")
    public String requestId;
    @SerializedName("imp")
    public List<ImpDTO> impressions;
    @SerializedName("app")
    public AppDTO appInfo;
    @SerializedName("device")
    public DeviceDTO deviceInfo;
    @SerializedName("cat")
    public String categories; //广告分类
    @SerializedName("https")
    public Integer useHttps;  //是否Https请求，默认0
    @SerializedName("bcat")
    public String blockedCategories;    //屏蔽的广告分类
    @SerializedName("deeplink")
    public Integer deeplinkFlag;

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns the same request id as getRequestId.
     */
    public String getRequestInfo() {
        return getRequestId();
    }

    /**
     * Writes the generated impression id into apiSlot.extraTag, so the caller's AdRequest keeps
     * the same id that this request sends as imp.id. Every construction reads device and app state
     * again through DeviceDTO and AppDTO.
     */
    public BXApiRequest(@NonNullAnnotation AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        // Gives 32 lowercase hex characters: a random UUID with its four dashes removed.
        this.requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        this.impressions = new ArrayList<ImpDTO>() {{
            add(new ImpDTO());
        }};
        this.appInfo = new AppDTO();
        this.deviceInfo = new DeviceDTO();
        // The same category value is also set on AppDTO.cat.
        this.categories = "1016";
        this.useHttps = 0;
        this.deeplinkFlag = 1;
        // This cannot be true right after the one-element list above is built. It only guards the
        // get(0) below.
        if (impressions == null || impressions.size() == 0) {
            return;
        }

        ImpDTO impDTO = impressions.get(0);
        if (impDTO != null) {
            impDTO.tagId = apiSlot.placeId;
            impDTO.bidFloor = apiSlot.bidFloor;
            impDTO.width = apiSlot.width;
            impDTO.height = apiSlot.height;
            apiSlot.extraTag = impDTO.impId;
            // A place of 1 selects a banner. Any other value, including 0, builds a native ad
            // instead, so only one of banner and nativeAd is set.
            if (bridgeSlot.place == 1) {
                impDTO.banner = new ImpDTO.BannerDTO();
            } else {
                impDTO.nativeAd = new ImpDTO.NativeAdDTO();
                // NativeAdDTO's constructor always adds one ImageDTO at 480x320, so this check
                // passes and the first image takes the slot size. For example, a 640x360 slot
                // replaces 480x320 with 640x360.
                List<ImpDTO.NativeAdDTO.ImageDTO> images = impDTO.nativeAd.images;
                if (images != null && images.size() > 0) {
                    ImpDTO.NativeAdDTO.ImageDTO img = images.get(0);
                    img.width = apiSlot.width;
                    img.height = apiSlot.height;
                }
            }
        }
    }

    /**
     * Holds one impression entry. Its id is generated at construction, not taken from the slot.
     */
    public static class ImpDTO {
        @SerializedName("id")
        public String impId;
        @SerializedName("tagid")
        public String tagId;
        @SerializedName("native_ad")
        public NativeAdDTO nativeAd;
        @SerializedName("banner")
        public BannerDTO banner;
        @SerializedName("bidfloor")
        public Integer bidFloor;
        @SerializedName("w")
        public Integer width;
        @SerializedName("h")
        public Integer height;

        /**
         * Asks for a title of up to 100 characters and one image, both marked required=1.
         */
        public static class NativeAdDTO {
            @SerializedName("title")
            public TitleDTO title;
            @SerializedName("images")
            public List<ImageDTO> images;

            public static class TitleDTO {
                @SerializedName("required")
                public Integer required;
                @SerializedName("len")
                public Integer length;

                public TitleDTO() {
                    this.required = 1;
                    this.length = 100;
                }
            }

            public static class ImageDTO {
                @SerializedName("required")
                public Integer required;
                @SerializedName("w")
                public Integer width;
                @SerializedName("h")
                public Integer height;
                @SerializedName("sn")
                public Integer sequence; //图片顺序

                /**
                 * These 480x320 defaults last only when the outer constructor is not used. The
                 * BXApiRequest constructor overwrites them with the slot size.
                 */
                public ImageDTO() {
                    this.required = 1;
                    this.sequence = 1;
                    this.width = 480;
                    this.height = 320;
                }
            }

            public NativeAdDTO() {
                this.title = new TitleDTO();
                this.images = new ArrayList<ImageDTO>() {{
                    add(new ImageDTO());
                }};
            }
        }

        /**
         * Takes its width and height from the full screen in pixels, not from the slot. Unlike the
         * native image, the outer constructor does not overwrite them.
         */
        public static class BannerDTO {
            @SerializedName("type")
            public Integer type;
            @SerializedName("w")
            public Integer width;
            @SerializedName("h")
            public Integer height;
            @SerializedName("mimes")
            public String mimeTypes;

            public BannerDTO() {
                this.type = 1;
                this.width = YYUtils.getScreenWidthInPx(AdSdk.getContext());
                this.height = YYUtils.getScreenHeightInPx(AdSdk.getContext());
                this.mimeTypes = "img";
            }
        }

        /**
         * Joins the UUID hex with epoch milliseconds, for example 32 hex characters followed by a
         * 13-digit timestamp, 45 characters in all.
         */
        public ImpDTO() {
            this.impId = UUID.randomUUID().toString().replace("-", "").toLowerCase() + System.currentTimeMillis();
        }

        /**
         * Defaults to mp4 or avi, a duration of 1 to 60 seconds and no skipping. Width, height and
         * protocols stay null until assigned.
         */
        public static class VideoDTO {
            @SerializedName("w")
            public Integer width;
            @SerializedName("h")
            public Integer height;
            @SerializedName("mimes")
            public String mimeTypes;
            @SerializedName("minduration")
            public Integer minDuration;
            @SerializedName("maxduration")
            public Integer maxDuration;
            @SerializedName("skip")
            public Integer skip;
            @SerializedName("skip_after")
            public Integer skipAfter;
            @SerializedName("videotype")
            public Integer videoType;
            @SerializedName("protocols")
            public Object protocols;

            public VideoDTO() {
                this.mimeTypes = "video/mp4,video/avi";
                this.minDuration = 1;
                this.maxDuration = 60;
                this.skip = 0;
                this.skipAfter = 0;
                this.videoType = 0;
            }
        }
    }

    /**
     * Takes name, package and version name from the SDK context at construction. Domain, storeUrl
     * and keywords stay null.
     */
    public static class AppDTO {
        @SerializedName("name")
        public String appName;
        @SerializedName("bundle")
        public String bundle;
        @SerializedName("ver")
        public String version;
        @SerializedName("domain")
        public String domain;
        @SerializedName("cat")
        public String cat;
        @SerializedName("storeurl")
        public String storeUrl; //应用市场 url
        @SerializedName("keywords")
        public String keywords;

        public AppDTO() {
            this.appName = YYAppUtil.getAppName(AdSdk.getContext());
            this.bundle = YYAppUtil.getPackageName(AdSdk.getContext());
            this.version = YYAppUtil.getAppVersionName(AdSdk.getContext());
            this.cat = "1016";
        }
    }

    /**
     * Fields the constructor never assigns stay null. With Gson's default settings those are left
     * out of the JSON.
     */
    public static class DeviceDTO {
        @SerializedName("ua")
        public String userAgent;
        @SerializedName("ipv4")
        public String ipv4;
        @SerializedName("type")
        public Integer type;
        @SerializedName("make")
        public String make;
        @SerializedName("model")
        public String model;
        @SerializedName("os")
        public String os;
        @SerializedName("osv")
        public String osVersion;
        @SerializedName("w")
        public Integer width;
        @SerializedName("h")
        public Integer height;
        @SerializedName("carrier")
        public String carrier;
        @SerializedName("connection")
        public Integer connection;
        @SerializedName("geo")
        public GeoDTO geo;
        @SerializedName("language")
        public String language;
        @SerializedName("androidid")
        public String androidId;
        @SerializedName("oaid")
        public String oaid;
        @SerializedName("paid")
        public String paid;
        @SerializedName("xiaomitoken")
        public String xiaomiToken;
        @SerializedName("imei")
        public String imei;
        @SerializedName("installed_apps")
        public List<String> installedApps; //已安装应用列表
        @SerializedName("update_mark")
        public String updateMark;
        @SerializedName("rom_version")
        public String romVersion;  //ROM 版本
        @SerializedName("appstore_ver")
        public String appstoreVersion;  //应用商店版本号
        @SerializedName("hmscore")
        public String hmsCore; //华为 Hms 版本号
        @SerializedName("boot_mark")
        public String bootMark; //系统启动标记
        @SerializedName("boot_time")
        public String bootTime; //系统启动时间
        @SerializedName("sys_memory")
        public String sysMemory; //系统运行内存
        @SerializedName("sys_disk_size")
        public String sysDiskSize; //系统存储空间
        @SerializedName("hw_name")
        public String hwName; //设备型号名
        /**
         * This is a primitive int, so unlike the boxed fields it is never null. It serializes as 0
         * because the constructor never assigns it.
         */
        @SerializedName("sys_compile_ts")
        public int sysCompileTs; //编译日期时间戳
        @SerializedName("birth_time")
        public String birthTime;  //系统出厂时间
        @SerializedName("update_time")
        public String updateTime; //系统上次更新时间

        /**
         * type 1 and os "android" are fixed, and geo always gets the zero coordinates from GeoDTO.
         * The other values are read from helpers when the request is built, so each DeviceDTO
         * captures the device at that moment.
         */
        public DeviceDTO() {
            this.userAgent = DeviceInfo.getUserAgent();
            this.ipv4 = DeviceInfo.getIpv4();
            this.type = 1;
            this.make = Build.BRAND;
            this.model = Build.MODEL;
            this.os = "android";
            this.osVersion = Build.VERSION.RELEASE;
            this.width = YYScreenUtil.getWidth(AdSdk.getContext());
            this.height = YYScreenUtil.getHeight(AdSdk.getContext());
            this.carrier = getCarrierCode();
            this.language = DeviceInfo.getLanguage();
            this.connection = getConnectionType();
            this.imei = DeviceInfo.getImei();
            this.androidId = DeviceInfo.getAndroidId();
            this.oaid = DeviceInfo.getOaid();
            this.geo = new GeoDTO();
            this.bootMark = getBootMark();
            this.updateMark = UpdateMarkUtil.getUpdateMark(AdSdk.getContext());
            this.romVersion = RomInfo.getRomVersion();
            this.appstoreVersion = getAppstoreVersion();
            this.hmsCore = DeviceCache.getHMSCore(AdManager.getContext2());
            // Holds only the packages AppListManager matches for the "bx" key, not every installed
            // app.
            this.installedApps = AppListManager.getInstance().getMatchedPackages("bx");
        }

        public static class GeoDTO {
            @SerializedName("lat")
            public Double lat;
            @SerializedName("lon")
            public Double lon;

            /**
             * Sends 0.0, 0.0 instead of omitting geo, and no real location is read.
             */
            public GeoDTO() {
                this.lat = 0.0;
                this.lon = 0.0;
            }
        }
    }

    /**
     * The public getters each delegate to the private helper below of matching purpose.
     */
    public static String getCarrierCode() {
        return resolveCarrierCode();
    }

    public static int getConnectionType() {
        return getConnectionTypeCode();
    }

    public static String getBootMark() {
        return readBootMark();
    }

    public static String getAppstoreVersion() {
        return readAppstoreVersionCode();
    }

    /**
     * Checks Oppo, then Vivo, then Huawei. A later match overwrites an earlier one, so on a device
     * that passes more than one test the Huawei value wins. A null or empty result becomes "", so
     * callers never get null.
     */
    private static String readAppstoreVersionCode() {
        String result = "";
        if (DeviceCache.isOppo()) {
            result = DeviceCache.getOppoAgVersionCode(AdManager.getContext2());
        }
        if (DeviceCache.isVivo()) {
            result = DeviceCache.getVivoAgVersionCode(AdManager.getContext2());
        }
        if (DeviceCache.isHuaWei()) {
            result = DeviceCache.directGetAgVersionCode(AdManager.getContext2());
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        return result;
    }

    /**
     * Strips NUL and newline characters, then trims. A null or empty raw value is returned as it
     * is, so the result can still be null.
     */
    private static String readBootMark() {
        String bootMarkRaw = DeviceInfo.getBootMarkRaw();
        if(!TextUtils.isEmpty(bootMarkRaw)){
            bootMarkRaw = bootMarkRaw.replaceAll("\0", "");
            bootMarkRaw = bootMarkRaw.replaceAll("\n","");
            bootMarkRaw = bootMarkRaw.trim();
        }
        return bootMarkRaw;
    }

    /**
     * WiFi maps to 6, not to the next number after 5G. Ethernet is 1, and cellular generations map
     * to their generation number, for example 4G to 4. Any other network type, including none,
     * gives 0.
     */
    private static int getConnectionTypeCode() {
        switch (Util.Network.getNetworkType()) {
            case NETWORK_ETHERNET:
                return 1;
            case NETWORK_WIFI:
                return 6;
            case NETWORK_5G:
                return 5;
            case NETWORK_4G:
                return 4;
            case NETWORK_3G:
                return 3;
            case NETWORK_2G:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Matches substrings of the operator name in order, and the first match picks its 460-prefixed
     * MCC+MNC code. For example, a name containing the third string gives "46003". A name with no
     * match gives "".
     */
    private static String resolveCarrierCode() {
        String carrierName = DeviceCache.getNetworkOperatorName();
        String code = "";
        if (carrierName.contains("移动")) {
            code = "46000";
        } else if (carrierName.contains("联通")) {
            code = "46001";
        } else if (carrierName.contains("电信")) {
            code = "46003";
        } else if (carrierName.contains("铁通")) {
            code = "46020";
        }
        return code;
    }
}
