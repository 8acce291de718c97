/*
 * Builds a signed request envelope whose data field carries the JSON of a SignedPayload and whose
 * sign field is an MD5 digest over the other fields plus a fixed secret string. Everything is
 * fixed in the constructor, so a request is ready to send as soon as it is built.
 */
package app.ad.request.signed;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.YYUtils;

import java.util.UUID;

import app.ad.request.payload.SignedPayload;
import ad.core.callback.AdRequest;
import app.bid.base.BaseRequest;
import app.bid.model.BidConfig;
import app.ad.lib.core.util.AdDataMapper;

import support.annotation.nullness.NonNullAnnotation;

/**
 * 签名广告请求.
 */
public class SignedRequest extends BaseRequest {

    /**
     * Unix time in seconds, taken when the object is created.
     */
    @SerializedName("timestamp")
    public long timestamp = System.currentTimeMillis() / 1000;

    @SerializedName("version")
    public String version = "1";

    @SerializedName("sign_type")
    public String signType = "MD5";

    /**
     * A random id for each instance, which getRequestId also returns.
     */
    @SerializedName("req_id")
    public String reqId = UUID.randomUUID().toString().toLowerCase();

    @SerializedName("app_id")
    public String appId;

    @SerializedName("data")
    public String data;

    @SerializedName("sign")
    public String sign;

    /**
     * Field initializers run after super returns and before this body, so timestamp and reqId are
     * already set when computeSign is called.
     */
    public SignedRequest(@NonNullAnnotation AdRequest apiSlot, @NonNullAnnotation BidConfig bridgeSlot) {
        super(apiSlot, bridgeSlot);

        SignedPayload signedPayload = new SignedPayload();
        signedPayload.materialId = apiSlot.placeId;
        appId = apiSlot.appId;
        data = AdDataMapper.toJson(signedPayload);

        // This must stay last because the digest covers appId and data, which are set just above;
        // changing any signed field later leaves sign out of date.
        sign = computeSign();
    }

    @Override
    public String getRequestId() {
        return reqId;
    }

    /**
     * For app id a1, data {}, request id r and timestamp 100, the hashed text is
     * app_id=a1&data={}&req_id=r&timestamp=100 with the secret appended directly, with no
     * separator.
     */
    public String computeSign() {

        // **拼接字符串参数顺序如下 :** app_id=xxx&data=xxx&req_id=xxx&timestamp=xxx + 私钥
        String builder = "";
        builder += "app_id=";
        builder += appId;
        builder += "&data=";
        builder += data;
        builder += "&req_id=";
        builder += reqId;
        builder += "&timestamp=";
        builder += timestamp;
        // 添加私钥
        builder += "YOUR_SIGN_SECRET";
        String digest = YYUtils.md5(builder);

        return digest;
    }
}
