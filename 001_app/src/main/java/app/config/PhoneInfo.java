/*
 * Holds device identifiers and system details as one record under the cache name phone_info, with
 * Gson names on every field. Each of the seventeen fields has a CacheGet getter and a CacheSet
 * setter, and the getter, the setter and the SerializedName all use the field's own name as their
 * string. Getters and setters are not grouped or ordered by field, so they pair only through that
 * shared name.
 */
package app.config;

import app.cache.annotation.CacheConfig;
import app.cache.annotation.CacheGet;
import app.cache.annotation.CacheSet;

import com.google.gson.annotations.SerializedName;

@CacheConfig(name = "phone_info")
public class PhoneInfo {
    /**
     * SerializedName fixes the JSON key, so renaming this or any other field in Java keeps the
     * serialized key unchanged, while the cache names in the annotations below stay as written.
     */
    @SerializedName("oaId")
    public String oaId = "";
    @SerializedName("aaId")
    public String aaId = "";
    @SerializedName("meid")
    public String meid = "";
    @SerializedName("imei")
    public String imei = "";
    /**
     * Unlike most string fields, mac has no initializer and stays null until set, so getMac can
     * return null where the others start as an empty string.
     */
    @SerializedName("mac")
    public String mac;
    /**
     * A long that stays 0 until setInstallTime is called.
     */
    @SerializedName("installTime")
    public long installTime;
    @SerializedName("serialNo")
    public String serialNo = "";
    @SerializedName("imsi")
    public String imsi = "";
    @SerializedName("deviceId")
    public String deviceId = "";
    @SerializedName("uuId")
    public String uuId = "";
    @SerializedName("phoneType")
    public String phoneType = "";
    @SerializedName("sysModel")
    public String sysModel = "";
    @SerializedName("sysVersion")
    public String sysVersion = "";
    /**
     * Like mac, ua starts as null rather than an empty string.
     */
    @SerializedName("ua")
    public String ua;
    @SerializedName("androidId")
    public String androidId = "";
    @SerializedName("netIsp")
    public String netIsp = "";
    @SerializedName("utId")
    public String utId = "";

    /**
     * Setters store the argument as given, with no null check, so passing null replaces the empty
     * string defaults.
     */
    @CacheSet(name = "utId")
    public void setUtId(String utId) {
        this.utId = utId;
    }

    @CacheSet(name = "uuId")
    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    /**
     * Getters return the current field value directly; aaId reads back an empty string until
     * setAaId stores something else.
     */
    @CacheGet(name = "aaId")
    public String getAaId() {
        return aaId;
    }

    @CacheSet(name = "sysModel")
    public void setSysModel(String sysModel) {
        this.sysModel = sysModel;
    }

    @CacheSet(name = "sysVersion")
    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    @CacheSet(name = "ua")
    public void setUa(String ua) {
        this.ua = ua;
    }

    @CacheGet(name = "deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @CacheGet(name = "androidId")
    public String getAndroidId() {
        return androidId;
    }

    @CacheGet(name = "imei")
    public String getImei() {
        return imei;
    }

    @CacheGet(name = "imsi")
    public String getImsi() {
        return imsi;
    }

    /**
     * Reads the long field under the name installTime; it is the only non-string value in this
     * record.
     */
    @CacheGet(name = "installTime")
    public long getInstallTime() {
        return installTime;
    }

    @CacheGet(name = "mac")
    public String getMac() {
        return mac;
    }

    @CacheGet(name = "meid")
    public String getMeid() {
        return meid;
    }

    @CacheGet(name = "netIsp")
    public String getNetIsp() {
        return netIsp;
    }

    @CacheGet(name = "oaId")
    public String getOaId() {
        return oaId;
    }

    @CacheGet(name = "phoneType")
    public String getPhoneType() {
        return phoneType;
    }

    @CacheGet(name = "serialNo")
    public String getSerialNo() {
        return serialNo;
    }

    @CacheGet(name = "sysModel")
    public String getSysModel() {
        return sysModel;
    }

    @CacheGet(name = "sysVersion")
    public String getSysVersion() {
        return sysVersion;
    }

    @CacheGet(name = "ua")
    public String getUa() {
        return ua;
    }

    @CacheGet(name = "utId")
    public String getUtId() {
        return utId;
    }

    @CacheGet(name = "uuId")
    public String getUuId() {
        return uuId;
    }

    /**
     * The name string here matches the one on getAaId; changing one side alone would leave the
     * getter and setter under different names.
     */
    @CacheSet(name = "aaId")
    public void setAaId(String aaId) {
        this.aaId = aaId;
    }

    @CacheSet(name = "androidId")
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    @CacheSet(name = "deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @CacheSet(name = "imei")
    public void setImei(String imei) {
        this.imei = imei;
    }

    @CacheSet(name = "imsi")
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    @CacheSet(name = "installTime")
    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    @CacheSet(name = "mac")
    public void setMac(String mac) {
        this.mac = mac;
    }

    @CacheSet(name = "meid")
    public void setMeid(String meid) {
        this.meid = meid;
    }

    @CacheSet(name = "netIsp")
    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    @CacheSet(name = "oaId")
    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    @CacheSet(name = "phoneType")
    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    @CacheSet(name = "serialNo")
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
