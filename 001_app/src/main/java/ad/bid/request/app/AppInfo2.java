/*
 * Holds the app block of the bid request. The constructor fills name, version and package from the
 * context given by AdManager.getContext2, and BidRequest sets id afterwards. Publisher, store URL,
 * category and store version are never set here, so they stay null.
 */
package ad.bid.request.app;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.cache.DeviceCache;
import com.evveza.common.util.YYAppUtil;

import ad.manager2.AdManager;

public class AppInfo2 {
    @SerializedName("id")
    public String id;         // 媒体ID
    @SerializedName("name")
    public String name;       // 应用名称（不是包名）
    @SerializedName("bundle")
    public String bundle;     // 包名
    @SerializedName("ver")
    public String version;    // 应用的版本号
    @SerializedName("publisher")
    public Publisher publisher;
    @SerializedName("storeurl")
    public String storeUrl;   // 应用下载地址
    @SerializedName("cat")
    public String cat;        // 应用分类
    @SerializedName("appstoreversion")
    public String appStoreVersion;
    @SerializedName("hmsversion")
    public String hmsVersion; // 华为HMS版本号

    public AppInfo2() {
        this.name = YYAppUtil.getAppName(AdManager.getContext2());
        this.version = YYAppUtil.getAppVersionName(AdManager.getContext2());
        this.bundle = YYAppUtil.getPackageName(AdManager.getContext2());

        // 仅华为设备填写 HMS Core 版本
        if (DeviceCache.isHuaWei()) {
            // On devices that are not Huawei, hmsVersion stays null.
            this.hmsVersion = DeviceCache.getHMSCore(AdManager.getContext2());
        }
    }
}
