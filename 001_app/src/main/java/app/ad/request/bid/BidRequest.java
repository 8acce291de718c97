/*
 * Request body whose JSON keys come from Gson @SerializedName annotations, combining slot data
 * from BaseRequest with device and network snapshots. Both nested objects are filled by field
 * initializers while BidRequest is constructed, so each value reflects the device at that moment
 * and a new request reads everything again. Two static helpers map the platform network type and
 * the carrier name onto the numeric codes documented on NetworkInfo.
 */
package app.ad.request.bid;

import android.os.Build;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.util.UpdateMarkUtil;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;

import java.util.UUID;

import ad.manager2.AdManager;
import sdk.ad.common.device.DeviceUtil;
import app.bid.model.BidConfig;
import app.bid.base.BaseRequest;
import ad.core.callback.AdRequest;

public class BidRequest extends BaseRequest {

    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();

    @SerializedName("network")
    public NetworkInfo network = new NetworkInfo();

    /**
     * A random UUID such as 123e4567-e89b-12d3-a456-426614174000 loses its four hyphens, going
     * from 36 to 32 characters; getRequestId returns this value.
     */
    @SerializedName("requestId")
    public String requestId = UUID.randomUUID().toString().replace("-", "").toLowerCase();

    @SerializedName("secure")
    public int secure = 0;

    @SerializedName("channelId")
    public String channelId;

    /**
     * super runs first, then the field initializers above (device, network, requestId), and only
     * then is channelId copied from the slot's placeId.
     */
    public BidRequest(@NonNull AdRequest apiSlot, @NonNull BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);
        this.channelId = apiSlot.placeId;
    }

    /**
     * NetworkInfo's initializers call these public wrappers; each call queries the current state
     * without caching it.
     */
    public static int networkTypeCode() {
        return resolveNetworkType();
    }

    public static int operatorTypeCode() {
        return resolveOperatorType();
    }

    private static int resolveNetworkType() {
        // Example: Wi-Fi yields 100 and a 5G connection yields 5; any type not listed, including
        // unknown, falls through to 0.
        switch (Util.Network.getNetworkType()) {
            case NETWORK_ETHERNET:
                return 101;
            case NETWORK_WIFI:
                return 100;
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

    private static int resolveOperatorType() {
        // Tested in order, the first substring match wins: 移动 gives 1, 联通 gives 3, 电信 gives 2,
        // matching the codes on operatorType; a name containing none of them gives 0.
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("移动")) {
            return 1;
        } else if (operatorName.contains("联通")) {
            return 3;
        } else if (operatorName.contains("电信")) {
            return 2;
        }
        return 0;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    /**
     * lat and lon start at 0.0, while cellularId, mcc and mnc start null because nothing here
     * assigns them.
     */
    public static class NetworkInfo {
        /** network type
         Unknown=0,
         2 G=2,
         3 G=3,
         4 G=4,
         5 G=5,
         WiFi=100,
         Ethernet=101*/
        @SerializedName("connectionType")
        public int connectionType = networkTypeCode();

        @SerializedName("cellularId")
        public String cellularId;

        /**
         * The IP is read once, when this object is created.
         */
        @SerializedName("ip")
        public String ip = YYNet.getIp();

        @SerializedName("lat")
        public Double lat = 0.0;

        @SerializedName("lon")
        public Double lon = 0.0;

        @SerializedName("mcc")
        public String mcc;

        @SerializedName("mnc")
        public String mnc;

        /** operator type Unknown=0, Mobile=1, Telecom=2, Unicom=3*/
        @SerializedName("operatorType")
        public int operatorType = operatorTypeCode();
    }

    /**
     * imei and mac start null because nothing here sets them; every other field calls a platform
     * or helper method once per instance.
     */
    public static class DeviceInfo {
        @SerializedName("imei")
        public String imei;

        @SerializedName("mac")
        public String mac;

        @SerializedName("ua")
        public String userAgent = DeviceUtil.getUserAgent();

        @SerializedName("androidId")
        public String androidId = Util.Device.getAndroidID();

        /** 设备类型 */
        @SerializedName("deviceType")
        public int deviceType = 1;

        /** oaid*/
        @SerializedName("oaid")
        public String oaid = AdManager.getOaid2();

        @SerializedName("model")
        public String model = android.os.Build.MODEL;

        /** operating system type*/
        @SerializedName("osType")
        public int osType = 1;

        /** operating system version*/
        @SerializedName("osVersion")
        public String osVersion = android.os.Build.VERSION.RELEASE;

        /**
         * Screen height, width, ppi, imsi and updateMark all read the context returned by
         * AdManager.getContext2(), so that context must be available whenever a request is built.
         */
        @SerializedName("screenHeight")
        public int screenHeight = YYScreenUtil.getHeight(AdManager.getContext2());

        @SerializedName("screenWidth")
        public int screenWidth = YYScreenUtil.getWidth(AdManager.getContext2());

        @SerializedName("vendor")
        public String vendor = android.os.Build.MANUFACTURER;

        @SerializedName("brand")
        public String brand = android.os.Build.BRAND;

        /**
         * Takes densityDpi, Android's density bucket for the display, not a measured physical
         * density.
         */
        @SerializedName("ppi")
        public int ppi = YYScreenUtil.getDisplayMetrics(AdManager.getContext2()).densityDpi;

        @SerializedName("screenOrientation")
        public int screenOrientation = 1;

        @SerializedName("imsi")
        public String imsi = DeviceCache.getIMSI(AdManager.getContext2());

        /**
         * Hashes the Android ID with MD5 by fetching it again, not by reusing the androidId field.
         */
        @SerializedName("androididMd5")
        public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());

        /**
         * The IMSI is read a second time here, separately from imsi above, in order to hash it.
         */
        @SerializedName("imsiMd5")
        public String imsiMd5 = YYUtils.md5(DeviceCache.getIMSI(AdManager.getContext2()));

        @SerializedName("bootMark")
        public String bootMark = Util.Device.getBootId();

        @SerializedName("updateMark")
        public String updateMark = UpdateMarkUtil.getUpdateMark(AdManager.getContext2());

    }
}
