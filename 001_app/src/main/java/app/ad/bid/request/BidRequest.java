/*
 * Gson-serializable bid request body whose JSON names come from the SerializedName annotations.
 * The constructor fills device, geo, user, app and a single impression. DeviceInfo and AppInfo2
 * read identifiers, screen metrics and app details from the Android context when they are built,
 * so each new request reflects the device state at that moment. The geo and user objects are
 * created empty.
 */
package app.ad.bid.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import ad.manager2.AdManager;
import app.bid.model.BidConfig;
import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;
import support.annotation.nullness.NonNullAnnotation;

public class BidRequest extends BaseRequest {

    @SerializedName("version")
    public String apiVersion = "1.1";
    @SerializedName("device")
    public DeviceInfo device;
    @SerializedName("imp")
    public Impression[] imp;
    @SerializedName("geo")
    public GeoInfo geo;
    @SerializedName("user")
    public UserInfo user;
    @SerializedName("app")
    public AppInfo2 app;

    /**
     * apiSlot supplies the place id for the impression and the app id, and bridgeSlot supplies the
     * request count; both are dereferenced, so a null for either throws.
     */
    public BidRequest(@NonNull AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        device = new DeviceInfo();
        geo = new GeoInfo();
        user = new UserInfo();
        // Exactly one impression is sent per request, with width and height left at 0.
        imp = new Impression[1];
        imp[0] = new Impression(apiSlot.placeId, bridgeSlot.reqTimes);
        app = new AppInfo2(apiSlot.appId);
    }

    /**
     * Delegates to generateRequestId from BaseRequest on each call instead of storing a value.
     */
    @Override
    public String getRequestId() {
        return generateRequestId();
    }

    /**
     * Most fields are set by initializers when the object is built; the constructor then adds
     * screen, network and carrier values.
     */
    public static class DeviceInfo {

        @SerializedName("type")
        public String deviceType = "4";
        @SerializedName("ua")
        public String userAgent = ad.sdk.core.util.DeviceInfo.getUa();
        @SerializedName("imei")
        public String imei = DeviceCache.getIMEI(AdManager.getContext2());
        /**
         * Each md5 field hashes the same source as the plain field beside it, so the server
         * receives both forms together.
         */
        @SerializedName("imei_md5")
        public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getContext2()));
        @SerializedName("oaid")
        public String oaid = AdManager.getOaid2();
        @SerializedName("oaidmd5")
        public String oaidMd5 = YYUtils.md5(AdManager.getOaid2());
        @SerializedName("anid")
        public String androidId = Util.Device.getAndroidID();
        @SerializedName("anidmd5")
        public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());
        @SerializedName("mac")
        public String mac = DeviceCache.getMacAddress();
        @SerializedName("macmd5")
        public String macMd5 = YYUtils.md5(DeviceCache.getMacAddress());
        @SerializedName("brand")
        public String brand = android.os.Build.BRAND;
        @SerializedName("model")
        public String model = android.os.Build.MODEL;
        @SerializedName("os")
        public String os = "1";
        @SerializedName("osv")
        public String osVersion = android.os.Build.VERSION.RELEASE;
        @SerializedName("boot_mark")
        public String bootMark;
        @SerializedName("update_mark")
        public String updateMark;
        @SerializedName("store_ver")
        public String storeVersion;
        @SerializedName("conntype")
        public int connectionType;
        @SerializedName("sw")
        public int screenWidth;
        @SerializedName("sh")
        public int screenHeight;
        /**
         * This empty default is always replaced in the constructor by DeviceCache.getIMSI.
         */
        @SerializedName("imsi")
        public String imsi = "";
        @SerializedName("den")
        public int density;
        @SerializedName("maker")
        public String maker = android.os.Build.HARDWARE;
        @SerializedName("ori")
        public int orientation = 1;
        @SerializedName("mnc")
        public String mobileNetworkName;
        @SerializedName("mcc")
        public String mobileCountryCode = "";
        @SerializedName("js")
        public int javascriptSupport = 0;

        public DeviceInfo() {
            screenWidth = YYScreenUtil.getWidth(AdManager.getContext2());
            screenHeight = YYScreenUtil.getHeight(AdManager.getContext2());
            // The cast truncates the density, so 2.75 becomes 2 and 0.75 becomes 0.
            density = (int) YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).density;
            mobileNetworkName = DeviceCache.getNetworkOperatorName();
            imsi = DeviceCache.getIMSI(AdManager.getContext2());
            connectionType = getConnectionType();
        }

        /**
         * Maps the current network type to 1 for wifi and to 2 through 5 for 2G through 5G; any
         * other type, including none, gives 0.
         */
        public static int getConnectionType(){
            Util.Network.NetworkType currentNetwork = Util.Network.getNetworkType();
            switch (currentNetwork){
                case NETWORK_WIFI:
                    return 1;//wifi
                case NETWORK_2G:
                    return 2;
                case NETWORK_3G:
                    return 3;
                case NETWORK_4G:
                    return 4;
                case NETWORK_5G:
                    return 5;
                default:
                    return 0;//未知 0
            }
        }

    }

    /**
     * Latitude and longitude are never assigned here and stay null, and Gson omits null fields by
     * default.
     */
    public static class GeoInfo {
        @SerializedName("lat")
        public String latitude;
        @SerializedName("lon")
        public String longitude;
    }

    /**
     * Left empty like GeoInfo; all three fields stay null unless they are set elsewhere.
     */
    public static class UserInfo {
        @SerializedName("userid")
        public String userId;
        @SerializedName("cid")
        public String clientId;
        @SerializedName("tags")
        public String tags;
    }

    public static class AppInfo2 {
        @SerializedName("name")
        public String appName;
        @SerializedName("appv")
        public String appVersion;
        @SerializedName("bundle")
        public String bundleId;
        @SerializedName("pid")
        public String processId;

        /**
         * The parameter is stored as processId; the BidRequest constructor passes apiSlot.appId
         * into it.
         */
        public AppInfo2(String pid) {
            appName = YYAppUtil.getAppName(AdManager.getContext2());
            appVersion = YYAppUtil.getAppVersionName(AdManager.getContext2());
            bundleId = YYAppUtil.getPackageName(AdManager.getContext2());
            processId = pid;
        }
    }

    public static class Impression {
        @SerializedName("h")
        public int height;
        @SerializedName("w")
        public int width;
        @SerializedName("positionid")
        public String positionId;
        @SerializedName("req_times")
        public int requestTimes;

        /**
         * The size fields are not set here, so they serialize as 0.
         */
        public Impression(String positionId, int requestTimes) {
            this.positionId = positionId;
            this.requestTimes = requestTimes;
        }
    }

}
