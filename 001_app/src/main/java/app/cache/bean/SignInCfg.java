/*
 * Gson-mapped sign-in settings that RewardCache holds through setSignInCfg; toString prints each
 * field under a Chinese label and gives interval in seconds.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class SignInCfg {
    @SerializedName("dailyReadAge")
    public int dailyReadAge;//首次展示的阅读时长
    @SerializedName("dailyShowTimes")
    public int dailyShowTimes;//每日展示次数
    @SerializedName("interval")
    public int interval;//每次展示的时间间隔

    @Override
    public String toString() {
        return "插页签到配置 {" +
                "首次展示的阅读时长 = " + dailyReadAge +
                ", 每日展示次数 = " + dailyShowTimes +
                ", 间隔秒 = " + interval +
                '}';
    }
}
