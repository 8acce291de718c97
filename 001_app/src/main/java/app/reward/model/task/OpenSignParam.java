/*
 * A BaseParam subclass carrying the string fields openAppId, openSign, openTs, outOrderId and sign
 * alongside the base fields, each serialized by Gson under the same name. openTs is a string, as
 * is the base ts, so no number parsing happens here. The setters store values as given, and
 * nothing in this class computes or checks sign or openSign, so whoever fills them must do so
 * before serializing.
 */
package app.reward.model.task;

import app.reward.model.task.base.BaseParam;
import com.google.gson.annotations.SerializedName;

public class OpenSignParam extends BaseParam {

    @SerializedName("openAppId")
    public String openAppId;

    @SerializedName("openSign")
    public String openSign;

    @SerializedName("openTs")
    public String openTs;

    @SerializedName("outOrderId")
    public String outOrderId;

    @SerializedName("sign")
    public String sign;

    public String getOpenAppId() {
        return openAppId;
    }

    public String getOpenSign() {
        return openSign;
    }

    public String getOpenTs() {
        return openTs;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getSign() {
        return sign;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    public void setOpenSign(String openSign) {
        this.openSign = openSign;
    }

    public void setOpenTs(String openTs) {
        this.openTs = openTs;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
