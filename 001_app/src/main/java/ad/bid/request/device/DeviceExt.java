/*
 * Extension block of the device data whose field initializers read the IMEI, Android ID, MAC
 * address, OAID, build brand and app version name. They run each time an instance is created, so
 * the values reflect the moment DeviceInfo builds it.
 */
package ad.bid.request.device;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;

import ad.manager2.AdManager;

public class DeviceExt {

    @SerializedName("imei")
    public String imei = DeviceCache.getIMEI(AdManager.getContext2());

    @SerializedName("androidid")
    public String androidId = Util.Device.getAndroidID();

    @SerializedName("mac")
    public String mac = DeviceCache.getMacAddress();

    /**
     * mac3, mac4, gid and ipv6 have no initializer and stay null unless they are assigned
     * elsewhere.
     */
    @SerializedName("mac3")
    public String mac3;

    @SerializedName("mac4")
    public String mac4;

    @SerializedName("oaid")
    public String oaid = AdManager.getOaid2();

    @SerializedName("gid")
    public String gid;

    @SerializedName("ipv6")
    public String ipv6;

    @SerializedName("brand")
    public String brand = Build.BRAND;

    @SerializedName("ver")
    public String version = YYAppUtil.getAppVersionName(AdManager.getContext2());
}
