/*
 * The constructor gathers the device block of the bid request: user agent, IP, OS version, screen
 * size and density, network, and identifiers with their MD5 hashes, read through helper utilities
 * and the context from AdManager.getContext2. Two methods turn the operator name and the network
 * type into the codes the request uses, and a DeviceExt with further identifiers is built last.
 * Geo keeps both coordinates at zero. bootmark, updateMark, ppi, osUpdateTime, ifa and bootTime
 * are never set here and stay null.
 */
package ad.bid.request.device;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;

import ad.manager2.AdManager;

public class DeviceInfo {
    @SerializedName("ua")
    public String userAgent;             // 终端的 User-Agent
    @SerializedName("geo")
    public Geo geo;                      // 用户的地理位置
    @SerializedName("ip")
    public String ip;                    // 设备的 IP 地址
    @SerializedName("devicetype")
    public int deviceType;               // 设备类型
    @SerializedName("os")
    public String os;                    // 操作系统名称
    @SerializedName("osv")
    public String osVersion;             // 操作系统版本号
    @SerializedName("dpi")
    public String dpi;                   // 屏幕 DPI
    @SerializedName("density")
    public String density;               // 屏幕像素密度
    @SerializedName("orientation")
    public String orientation;           // 屏幕方向
    @SerializedName("h")
    public int height;                   // 屏幕高度，像素为单位
    @SerializedName("w")
    public int width;                    // 屏幕宽度，像素为单位
    @SerializedName("carrier")
    public String carrier;               // 运营商代码，未知时为 0
    @SerializedName("connectiontype")
    public int connectionType;           // 网络连接类型：
                                         // 0 未知
                                         // 1 Ethernet 有线网络
                                         // 2 WiFi 无线网络
                                         // 3 蜂窝网络-未知代
                                         // 4 蜂窝网络-2G
                                         // 5 蜂窝网络-3G
                                         // 6 蜂窝网络-4G
                                         // 7 蜂窝网络-5G
    @SerializedName("did")
    public String imei;                  // IMEI
    @SerializedName("didmd5")
    public String imeiMd5;               // IMEI 的 MD5 值
    @SerializedName("dpid")
    public String androidId;             // Android ID
    @SerializedName("dpidmd5")
    public String androidIdMd5;          // Android ID 的 MD5 值
    @SerializedName("mac")
    public String mac;                   // MAC 地址
    @SerializedName("macmd5")
    public String macMd5;                // MAC 地址的 MD5 值
    @SerializedName("make")
    public String make;                  // 制造商
    @SerializedName("model")
    public String model;                 // 型号
    @SerializedName("bootmark")
    public String bootmark;
    @SerializedName("updatemark")
    public String updateMark;
    @SerializedName("ppi")
    public String ppi;                   // 设备像素密度
    @SerializedName("osupdatetime")
    public String osUpdateTime;          // 系统升级时间
    @SerializedName("ifa")
    public String ifa;
    @SerializedName("boottime")
    public String bootTime;              // 开机时间

    @SerializedName("ext")
    public DeviceExt ext;                // 扩展设备信息

    public DeviceInfo() {
        this.userAgent = YYPhoneUtil.getUserAgent(AdManager.getContext2(), AdManager.getUserAgent());
        this.geo = new Geo();
        this.ip = YYNet.getIp();
        // deviceType is fixed at 4 and os at "android" for every instance. orientation below is
        // likewise fixed at "1", whatever the screen's actual orientation.
        this.deviceType = 4;
        this.os = "android";
        this.osVersion = Build.VERSION.RELEASE;
        // String.valueOf turns dpi and density into text, so a value such as 2.75 is sent as
        // "2.75".
        this.dpi = String.valueOf(Util.Size.getDPI());
        this.density = String.valueOf(Util.Size.getDensity());
        this.orientation = "1";
        this.height = YYScreenUtil.getHeight(AdManager.getContext2());
        this.width = YYScreenUtil.getWidth(AdManager.getContext2());
        this.carrier = getCarrier();
        this.connectionType = getConnectionType();
        // Each identifier is fetched again for its hash rather than reusing the plain value, so
        // each plain and MD5 pair comes from two separate calls to the same getter.
        this.imei = DeviceCache.getIMEI(AdManager.getContext2());
        this.imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getContext2()));
        this.androidId = Util.Device.getAndroidID();
        this.androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());
        this.mac = DeviceCache.getMacAddress();
        this.macMd5 = YYUtils.md5(DeviceCache.getMacAddress());
        // make takes Build.BRAND, the same value DeviceExt sends as brand.
        this.make = Build.BRAND;//制造商
        this.model = Build.MODEL;//型号

        // 增加ext扩展字段
        this.ext = new DeviceExt();
    }

    // 按运营商名称映射为运营商代码
    public String getCarrier() {
        // The four operator names are tested as substrings in order, and the first match wins. For
        // example, a name containing 联通 yields "46001", and a name containing none of them yields
        // "0". The name must not be null, because contains is called on it directly.
        String operatorName = DeviceCache.getNetworkOperatorName();
        if (operatorName.contains("移动")) {
            return "46000";
        } else if (operatorName.contains("联通")) {
            return "46001";
        } else if (operatorName.contains("电信")) {
            return "46003";
        } else if (operatorName.contains("铁通")) {
            return "46020";
        } else {
            return "0";
        }
    }

    /**
     * Maps the network type to the codes listed on connectionType: ethernet 1, WiFi 2, and 2G
     * through 5G as 4 to 7. NETWORK_UNKNOWN becomes 3, the code for an unknown cellular
     * generation, and any other value becomes 0.
     */
    public int getConnectionType() {
        switch (Util.Network.getNetworkType()) {
            case NETWORK_ETHERNET:
                return 1;
            case NETWORK_WIFI:
                return 2;
            case NETWORK_5G:
                return 7;
            case NETWORK_4G:
                return 6;
            case NETWORK_3G:
                return 5;
            case NETWORK_2G:
                return 4;
            case NETWORK_UNKNOWN:
                return 3;
            default:
                return 0;
        }
    }
}
