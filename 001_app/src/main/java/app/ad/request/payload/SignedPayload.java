/*
 * Holds the JSON payload for a signed ad request: a material id set by the caller and a nested
 * device block that fills itself at construction. The SerializedName annotations fix the JSON
 * keys, and SignedRequest serializes an instance into its data string.
 */
package app.ad.request.payload;

import com.google.gson.annotations.SerializedName;

import app.ad.lib.core.util.StringUtil;

/**
 * 签名广告请求参数.
 */
public class SignedPayload {

    @SerializedName("material_id")
    public String materialId;

    @SerializedName("product_url")
    public String productUrl;

    @SerializedName("external_info")
    public String externalInfo;

    @SerializedName("device")
    public DeviceInfo device = new DeviceInfo();

    /**
     * Each new instance reads imei, oaid and android id from the device helper and stores both the
     * raw value and the MD5 of its uppercase form; idfa, idfa_md5 and idfv are left unset.
     */
    public static class DeviceInfo {
        @SerializedName("os")
        public String os = "android";

        @SerializedName("idfa")
        public String idfa;

        @SerializedName("idfa_md5")
        public String idfaMd5;

        @SerializedName("imei")
        public String imei = adsdk.base.api.client.device.DeviceInfo.getImei();

        /**
         * Field initializers run in declaration order, so this hash depends on imei being declared
         * above it.
         */
        @SerializedName("imei_md5")
        public String imeiMd5 = StringUtil.md5(imei.toUpperCase());

        @SerializedName("oaid")
        public String oaid = adsdk.base.api.client.device.DeviceInfo.getOaid();

        @SerializedName("oaid_md5")
        public String oaidMd5 = StringUtil.md5(oaid.toUpperCase());

        @SerializedName("idfv")
        public String idfv;

        @SerializedName("android_id")
        public String androidId = adsdk.base.api.client.device.DeviceInfo.getAndroidId();

        @SerializedName("android_id_md5")
        public String androidIdMd5 = StringUtil.md5(androidId.toUpperCase());
    }
}
