/*
 * Holds the personal-info response that TtsBtnPresenter.loadPersonalInfo parses with Gson: user
 * center, ad and VIP status, benefit tips, minCost, a table of page URLs and three retention
 * sections. Binding follows the keys in @SerializedName, which differ from several field names,
 * such as uc, act and retent. A missing key leaves an int field at 0 and an object, String or
 * Boolean field null, so readers must check each nested object before use.
 */
package app.reader.tts.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalInfoBean {

    /**
     * Gson matches the annotation value, not the field name, so a field can be renamed but the key
     * string must stay identical to the server's.
     */
    @SerializedName("uc")
    public UcBean userCenter;//用户信息模块

    @SerializedName("ads")
    public VipStatusBean ads;//广告模块

    @SerializedName("act")
    public BenefitBean activity;

    /**
     * When absent from the JSON this reads as 0, which cannot be told apart from a real zero.
     */
    @SerializedName("minCost")
    public int minCost;

    @SerializedName("urls")
    public UrlConfig urls;

    @SerializedName("retent")
    public RetentionConfig retention;

    /**
     * Groups three retention sections; each carries id, name, displayName and a list of items, and
     * any of them is null when its key is missing.
     */
    public static class RetentionConfig {
        @SerializedName("textChain")
        public TextChainConfig textChain; // 文字链

        @SerializedName("banner")
        public BannerConfig banner; // banner

        @SerializedName("matrix")
        public MatrixConfig matrix; // 矩阵

        public static class TextChainConfig {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("list")
            public List<TextChainItem> items;

            /**
             * TextChainItem, MatrixItem and BannerItem declare the same nine keys but are separate
             * types, so a field added to one is not seen in the others.
             */
            public static class TextChainItem {
                @SerializedName("id")
                public int id;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("style")
                public int style;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }

        public static class MatrixConfig {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("displayName")
            public String displayName;
            /**
             * Boxed, so a missing key stays null instead of false, and unboxing it without a check
             * throws NullPointerException.
             */
            @SerializedName("hasMore")
            public Boolean hasMore;
            @SerializedName("list")
            public List<MatrixItem> items;

            public static class MatrixItem {
                @SerializedName("id")
                public int id;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("style")
                public int style;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }

        public static class BannerConfig {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("list")
            public List<BannerItem> items;

            public static class BannerItem {
                @SerializedName("id")
                public int id;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("style")
                public int style;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }
    }

    // 各种链接的地址模块
    public static class UrlConfig {
        /**
         * Every link arrives as a plain string; this class neither validates nor parses them, and
         * a missing key leaves the field null.
         */
        @SerializedName("account")
        public String accountUrl;            // 账号
        @SerializedName("recharge")
        public String rechargeUrl;           // 充值
        @SerializedName("sex")
        public String sexUrl;                // 性别选择
        @SerializedName("vip")
        public String vipUrl;                // VIP 页
        @SerializedName("coins")
        public String coinsUrl;              // 金币 页
        @SerializedName("withdraw")
        public String withdrawUrl;           // 提现
        @SerializedName("login")
        public String loginUrl;              // 登录
        /**
         * The key string withdrewOrders must stay as written, since Gson matches it character for
         * character.
         */
        @SerializedName("withdrewOrders")
        public String withdrewOrdersUrl;     // 提现记录
        @SerializedName("about")
        public String aboutUrl;              // 关于我们
        @Deprecated
        @SerializedName("feedback")
        public String feedbackUrl;           // 反馈
        @SerializedName("cancelAccount")
        public String cancelAccountUrl;      // 注销账号
        @SerializedName("bindPhone")
        public String bindPhoneUrl;          // 绑定手机
        @SerializedName("abandonCancelAccount")
        public String abandonCancelAccountUrl; // 放弃注销
        @SerializedName("coinVipPop")
        public String coinVipPopUrl;         // 金币或VIP弹窗
        @SerializedName("bookSharePage")
        public String bookSharePageUrl;      // 书籍分享页
        @SerializedName("problemList")
        public String problemListUrl;        // 问题列表
    }

    /**
     * End times are kept as raw strings and not parsed into dates here; readVipStatus is a plain
     * int with no named values in this class.
     */
    public static class VipStatusBean {

        //阅读VIP结束时间
        @SerializedName("readVipEndTime")
        public String readVipEndTime;

        //阅读VIP状态
        @SerializedName("readVipStatus")
        public int readVipStatus;

        //全站VIP结束时间
        @SerializedName("allVipEndTime")
        public String allVipEndTime;

    }

    /**
     * Wraps a single object, so the JSON nests as act, then benefit, then the three tip strings.
     */
    public static class BenefitBean {

        @SerializedName("benefit")
        public TipsBean benefit;

    }

    public static class TipsBean {
        @SerializedName("tipsText")
        public String tipsText;

        @SerializedName("btnText")
        public String btnText;

        @SerializedName("btnJumpUrl")
        public String btnJumpUrl;
    }


    public static class UcBean {
        @SerializedName("dailyMsg")
        public String dailyMsg;
        @SerializedName("dailyReadage")
        public int dailyReadage;
        @SerializedName("totalMsg")
        public String totalMsg;
        /**
         * The key is a capital User; Gson's match is case-sensitive, so a lowercase user key would
         * leave this field null.
         */
        @SerializedName("User")
        public UserBean user;

        /**
         * Same keys and types as UserInfoBean.UserDetailBean but a distinct class, so values do
         * not move between the two without copying.
         */
        public static class UserBean {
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
            /**
             * sex, status and isBind are ints with no named values in this class, and a missing
             * key reads as 0.
             */
            @SerializedName("sex")
            public int sex;
            @SerializedName("wechatImage")
            public String wechatImage;
            @SerializedName("isBind")
            public int isBind;

            /**
             * Named as UserBean.AcctInfo to point at the nested class; the JSON nests acctInfo
             * inside User with two integer amounts.
             */
            @SerializedName("acctInfo")
            public UserBean.AcctInfo acctInfo;

            public static class AcctInfo {
                @SerializedName("amount")
                public int amount;
                @SerializedName("coins")
                public int coins;
            }
        }
    }
}
