/*
 * Maps a user-center JSON object with dailyMsg, dailyReadage, totalMsg and a nested user record;
 * it has the same keys and types as PersonalInfoBean.UcBean, but as a top-level class of its own.
 */
package app.reader.tts.model;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {


    @SerializedName("dailyMsg")
    public String dailyMsg;
    @SerializedName("dailyReadage")
    public int dailyReadage;
    @SerializedName("totalMsg")
    public String totalMsg;
    /**
     * Capital-U key; Gson matches it case-sensitively, so a lowercase user key would not bind.
     */
    @SerializedName("User")
    public UserDetailBean user;

    public static class UserDetailBean {
        @SerializedName("status")
        public int status;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("id")
        public int id;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("image")
        public String image;
        @SerializedName("token")
        public String token;
        @SerializedName("userId")
        public String userId;
        @SerializedName("wechatNickName")
        public String wechatNickName;
        @SerializedName("phone")
        public String phone;
        @SerializedName("wechatId")
        public String wechatId;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("sex")
        public int sex;
        @SerializedName("wechatImage")
        public String wechatImage;
        @SerializedName("isBind")
        public int isBind;

        /**
         * A missing acctInfo key leaves this null, while a missing amount or coins inside it reads
         * as 0.
         */
        @SerializedName("acctInfo")
        public AcctInfo acctInfo;

        public static class AcctInfo {
            @SerializedName("amount")
            public int amount;
            @SerializedName("coins")
            public int coins;
        }
    }
}
