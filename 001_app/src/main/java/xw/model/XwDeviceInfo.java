/*
 * Gson model for device information, with every field filled by its initializer when an instance
 * is created. Each value is therefore a snapshot taken at construction and is not refreshed later.
 * The screen size and the IMEI lookup use AdManager.getContext2(), so that context must be
 * available before construction. Device identifiers are stored only as MD5 hashes, never as raw
 * values.
 */
package xw.model;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.Util;

import app.bid.util.DeviceInfo;
import app.ad.lib.core.util.StringUtil;
import ad.manager2.AdManager;
import ad.monitor.UserAgentProvider;

/**
 * 设备信息
 */
public class XwDeviceInfo {

    @SerializedName("ua")
    public String userAgent = UserAgentProvider.getUserAgent();

    /**
     * A fixed constant, sent unchanged on every device.
     */
    @SerializedName("devicetype")
    public int deviceType = 1;

    @SerializedName("ip")
    public String ip = YYNet.getIp();

    @SerializedName("make")
    public String make = Util.Device.getManufacturer();

    @SerializedName("model")
    public String model = Util.Device.getModel();

    @SerializedName("os")
    public String os = "Android";

    @SerializedName("osv")
    public String osVersion = Util.Device.getVersionName();

    /**
     * Height and width come from the same context, read separately at construction.
     */
    @SerializedName("h")
    public int height = YYScreenUtil.getHeight(AdManager.getContext2());

    @SerializedName("w")
    public int width = YYScreenUtil.getWidth(AdManager.getContext2());

    /**
     * Fixed at 2 whatever the actual network, unlike the ip and carrier fields, which are looked
     * up.
     */
    @SerializedName("connectiontype")
    public int connectionType = 2;

    @SerializedName("carrier")
    public String carrier = DeviceCache.getNetworkOperatorName();

    /**
     * The IMEI and Android ID are hashed with YYUtils.md5, while the OAID below uses
     * StringUtil.md5.
     */
    @SerializedName("imei_md5")
    public String imeiMd5 = YYUtils.md5(DeviceCache.getIMEI(AdManager.getContext2()));

    @SerializedName("androidid_md5")
    public String androidIdMd5 = YYUtils.md5(Util.Device.getAndroidID());

    @SerializedName("oaid_md5")
    public String oaidMd5 = StringUtil.md5(DeviceInfo.getOaid());
}
