/*
 * Gson model for app information. The name, bundle and version are read through YYAppUtil from
 * AdManager.getContext2() each time an instance is built.
 */
package xw.model;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.util.YYAppUtil;

import ad.manager2.AdManager;

/**
 * 应用信息
 */
public class XwAppInfo {

    /**
     * Starts as an empty string, and nothing in this class sets it.
     */
    @SerializedName("id")
    public String id = "";

    @SerializedName("name")
    public String name = YYAppUtil.getAppName(AdManager.getContext2());

    @SerializedName("bundle")
    public String bundle = YYAppUtil.getPackageName(AdManager.getContext2());

    @SerializedName("version")
    public String version = YYAppUtil.getAppVersionName(AdManager.getContext2());
}
