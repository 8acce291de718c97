/*
 * JSON model for a user account, mapped by Gson through @SerializedName keys. It also provides
 * helpers that convert the numeric sex code to a label and back, and that check whether an Ali id
 * is present. The url field has no JSON key annotation and is set through setUrl.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("id")
    public int id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("token")
    public String token;
    @SerializedName("channelId")
    public String channelId;
    @SerializedName("status")
    public int status;
    @SerializedName("sex")
    public int sex;
    @SerializedName("isBind")
    public int isBind;
    @SerializedName("wechatImage")
    public String wechatImage;
    @SerializedName("wechatNickName")
    public String wechatNickName;

    @SerializedName("wechatId")
    public String wechatId;


    @SerializedName("isTeen")
    public boolean isTeen;

    @SerializedName("aliId")
    private String aliId;

    private String url;

    @Override
    public String toString() {
        // The label reads UserSaveInfo and prints wechatNickName as wxName. It includes the token
        // and phone but leaves out wechatId, isTeen and aliId.
        return "UserSaveInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", token='" + token + '\'' +
                ", channelId='" + channelId + '\'' +
                ", status=" + status +
                ", sex=" + sex +
                ", isBind=" + isBind +
                ", wxName='" + wechatNickName + '\'' +
                ", wechatImage='" + wechatImage + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public String getWechatId() {
        return wechatId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Inverse of parseSex: 1 gives "girl", 2 gives "boy", and any other code gives "unknown".
     */
    public String getSexLabel() {
        if (sex == 1) {
            return "girl";
        } else if (sex == 2) {
            return "boy";
        }
        return "unknown";
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True only when aliId is non-null and not empty.
     */
    public boolean hasAliId() {
        return aliId != null && !"".equals(aliId);
    }

    public void setWechatId(String openid) {
        wechatId = openid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Any string other than "girl" or "boy", including null, gives 0, which getSexLabel turns back
     * into "unknown".
     */
    public int parseSex(String sexStr) {
        if ("girl".equals(sexStr)) {
            return 1;
        } else if ("boy".equals(sexStr)) {
            return 2;
        } else {
            return 0;
        }
    }
}
