/*
 * JSON model for sign-in data, mapped by Gson into private fields. It holds today's and tomorrow's
 * Prize plus display settings and a VIP end time. Only getters are exposed, except
 * Prize.setStatus, so the parsed data is otherwise read-only. SignConf stores an instance under
 * continueReadAge.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInInfo implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("todayPrize")
    private Prize todayPrize;//今日奖励
    @SerializedName("tomorrowPrize")
    private Prize tomorrowPrize;//明日奖励
    /**
     * Kept as the int from isAutoClose, not converted to a boolean.
     */
    @SerializedName("isAutoClose")
    private int autoClose;
    @SerializedName("stayTime")
    private int stayTime;
    @SerializedName("vipEndTime")
    private String vipEndTime;// vip到期时间
    @SerializedName("showSevenSignIn")
    private int showSevenSignIn;
    @SerializedName("sevenSignInId")
    private int sevenSignInId;

    public int getId() {
        return id;
    }

    public int getSevenSignInId() {
        return sevenSignInId;
    }

    public int getAutoClose() {
        return autoClose;
    }

    public int getShowSevenSignIn() {
        return showSevenSignIn;
    }

    public int getStayTime() {
        return stayTime;
    }

    public Prize getTodayPrize() {
        return todayPrize;
    }

    public Prize getTomorrowPrize() {
        return tomorrowPrize;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Reward details for one day. The unit field selects the label that getUnitText returns.
     */
    public static class Prize implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("awardDoubleWay")
        private int awardDoubleWay;
        @SerializedName("signWay")
        private int signWay;
        @SerializedName("type")
        private int type;
        @SerializedName("amount")
        private int amount;
        @SerializedName("coins")
        private int coins;
        @SerializedName("unit")
        private int unit;
        @SerializedName("status")
        private int status;

        public int getAmount() {
            return amount;
        }

        public int getCoins() {
            return coins;
        }

        public int getAwardDoubleWay() {
            return awardDoubleWay;
        }

        public int getId() {
            return id;
        }

        public int getSignWay() {
            return signWay;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUnit() {
            return unit;
        }

        /**
         * Maps unit 1 to "天", 2 to "分钟" and 3 to "小时"; any other value, including 0, returns an
         * empty string.
         */
        public String getUnitText() {
            if (unit == 1) {
                return "天";
            } else if (unit == 2) {
                return "分钟";
            } else if (unit == 3) {
                return "小时";
            }
            return "";
        }

        /**
         * The only setter in this model, so status is the one field callers can change after
         * parsing.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
