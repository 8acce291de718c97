/*
 * Declares the lazily loaded SignConf group, which holds sign-in records per String key, the
 * cached SignInInfo, and counters, flags and times for the sign and cash dialogs.
 * CashPopupConfig.canShowCashPopup reads totalCashDlgCount from here as the lifetime popup total.
 */
package app.config;

import app.model2.SignInInfo;
import app.storage.cache.annotation.Config;
import app.storage.cache.annotation.ReadKey;
import app.storage.cache.annotation.WriteKey;
import java.util.Map;

@Config(lazy = true, name = "SignConf")
public interface SignConf {
    @WriteKey(name = "userSign")
    void setUserSign(Map<String, SignRecord> userSign);

    /**
     * Values are SignRecord instances, defined at the end of this interface.
     */
    @ReadKey(name = "userSign")
    Map<String, SignRecord> getUserSign();

    @WriteKey(name = "continueReadAge")
    void setContinueReadAge(SignInInfo continueReadAge);

    @ReadKey(name = "continueReadAge")
    SignInInfo getContinueReadAge();

    @WriteKey(name = "todayCashDlgCount")
    void setTodayCashDlgCount(int code);

    @ReadKey(name = "todayCashDlgCount")
    int getTodayCashDlgCount();

    @WriteKey(name = "totalCashDlgCount")
    void setTotalCashDlgCount(int code);

    /**
     * Compared against CashPopupConfig's totalPopupCount; once this value reaches that limit, the
     * cash popup is refused.
     */
    @ReadKey(name = "totalCashDlgCount")
    int getTotalCashDlgCount();

    @WriteKey(name = "cofId")
    void setCofId(String cofId);

    @ReadKey(name = "cofId")
    String getCofId();

    @WriteKey(name = "interval")
    void setInterval(int s);

    @ReadKey(name = "interval")
    int getInterval();

    @WriteKey(name = "popCount")
    void setPopCount(int s);

    @ReadKey(name = "popCount")
    int getPopCount();

    @ReadKey(name = "lastWelfareSignShowTime")
    String getLastWelfareSignShowTime();

    @WriteKey(name = "lastWelfareSignShowTime")
    void setLastWelfareSignShowTime(String content);

    /**
     * Reads 0 until a count has been written.
     */
    @ReadKey(defaultInt = 0, name = "showSignDlgCount")
    int getShowSignDlgCount();

    @WriteKey(name = "showSignDlgCount")
    void setShowSignDlgCount(int code);

    @ReadKey(defaultInt = 0, name = "showCycleSignDlgCount")
    int getShowCycleSignDlgCount();

    @WriteKey(name = "showCycleSignDlgCount")
    void setShowCycleSignDlgCount(int code);

    @ReadKey(name = "isInFirstCycle")
    boolean isInFirstCycle();

    @WriteKey(name = "isInFirstCycle")
    void setInFirstCycle(boolean isInFirst);

    @ReadKey(name = "IsAutoSign")
    boolean isAutoSign();

    @WriteKey(name = "IsAutoSign")
    void setAutoSign(boolean isAutoSign);

    @WriteKey(name = "showRedPackage")
    void setShowRedPackage(boolean state);

    @ReadKey(name = "showRedPackage")
    boolean isShowRedPackage();

    /**
     * Declares an int default on a key whose getter and setter both use String.
     */
    @ReadKey(defaultInt = 0, name = "signScreenPageExposedCount")
    String getSignScreenPageExposedCount();

    @WriteKey(name = "signScreenPageExposedCount")
    void setSignScreenPageExposedCount(String exposedCount);

    @ReadKey(defaultInt = 0, name = "signScreenPageExposedReadTime")
    String getSignScreenPageExposedReadTime();

    @WriteKey(name = "signScreenPageExposedReadTime")
    void setSignScreenPageExposedReadTime(String exposedCount);

    /**
     * Plain record whose fields start as empty strings and zeros, so a new instance carries no
     * null Strings.
     */
    class SignRecord {
        public String date = "";
        public String userId = "";
        public int count = 0;
        public String time = "";
        public String label = "";
        public int state = 0;
        public long timestamp = 0L;
    }
}
