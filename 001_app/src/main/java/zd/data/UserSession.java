/*
 * Holds process-wide session state: privacy agreement, last login day, running mode, deeplink
 * channel, resume time and several SDK or UI flags. attachContext loads the persisted values from
 * an MMKV table named after the package. updateLoginDay writes back only once a context is
 * attached. switchRunningMode works with PhoneInfoHolder, CacheManager and UserInfoHolder so that
 * entering or leaving mode 2 or 4 drops cached phone and user data.
 */
package zd.data;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.cache.CacheManager;
import app.config.PhoneInfo;

public class UserSession {
    public static volatile UserSession INSTANCE = new UserSession();

    private boolean agreement = false;

    public int getType() {
        return type;
    }

    /**
     * Hands out the channel once: the first call returns it and marks it consumed, and every later
     * call returns "" even if setDeeplinkChannel runs again.
     */
    public String consumeDeeplinkChannel() {
        if (deeplinkConsumed) return ""; // Don't use it again if you already use it once
        deeplinkConsumed = true;
        return deeplinkChannel;
    }
    public int getRunningMode() {
        return runningMode;
    }

    public boolean isInit(){
        return init;
    }
    /**
     * Agreement is true only when both stored flags are true; the running mode falls back to 1 and
     * the login day to "". A null context changes nothing.
     */
    public void attachContext(Context context) {
        if (context != null) {
            this.context = context;
            String pkg = context.getPackageName();
            Boolean userAgreement = MmkvStore.INSTANCE.get(pkg, "user_agreement", false).booleanValue();
            Boolean userPrivacyNextAgreement = MmkvStore.INSTANCE.get(pkg,"user_privacy_next", false).booleanValue();
            agreement = userAgreement && userPrivacyNextAgreement;
            lastLoginDay = MmkvStore.INSTANCE.get( pkg,"key_bi_login_day", "");
            runningMode = MmkvStore.INSTANCE.get( pkg,"key_running_mode",1);
        }
    }
    public Boolean getAgreement() {
        return agreement;
    }

    private String lastLoginDay = "";

    /**
     * Compares today's yyyy-MM-dd string in the default time zone with the stored one, so an empty
     * stored day always counts as a new day.
     */
    public boolean isNewDay() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat nowTime = new SimpleDateFormat("yyyy-MM-dd");
        String currentDay = nowTime.format(new Date().getTime());
        return !lastLoginDay.equals(currentDay);
    }

    private int type = 1;
    /**
     * Modes used here: 1 is the default, 2 skips reading and writing saved user data, 3 is teen,
     * and 4, like 2, clears cached data on entry or exit.
     */
    private int runningMode = 1; // Running mode, 3 is the teen mode

    private boolean talkingDataInit = false;
    private boolean init = false;
    private Context context;
    private boolean blacklisted;
    private String deeplinkChannel = "";
    private boolean deeplinkConsumed = false;
    private long lastResumeTime = 0L;
    private boolean oppoSdkInit = false;
    private boolean showPullActDlg;

    public boolean isBlacklisted() {
        return blacklisted;
    }

    public boolean isOppoSdkInit() {
        return oppoSdkInit;
    }

    public boolean isShowPullActDlg() {
        return showPullActDlg;
    }

    public boolean isTalkingDataInit() {
        return talkingDataInit;
    }

    public boolean isRecentlyResumed() {
        // True within 4000 ms of the last markResumed; before any call lastResumeTime is 0, so it
        // is false.
        return System.currentTimeMillis() - lastResumeTime < 4000;
    }

    public void updateLoginDay() {
        SimpleDateFormat nowTime = new SimpleDateFormat("yyyy-MM-dd");
        lastLoginDay = nowTime.format(new Date().getTime());
        // Without an attached context, the day is updated in memory only.
        if(null != context){
            String pkg = context.getPackageName();
            MmkvStore.INSTANCE.put(pkg,"key_bi_login_day", lastLoginDay);
        }
    }

    public void setInit(boolean init) {
        this.init = init;
    }
    public void setBlacklisted(boolean blacklisted) {
        YYLog.logD("screen_wabao", "设置黑名单状态：" + blacklisted);
        this.blacklisted = blacklisted;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setDeeplinkChannel(String deeplinkChannel) {
        this.deeplinkChannel = deeplinkChannel;
    }
    public void setOppoSdkInit(boolean oppoSdkInit) {
        this.oppoSdkInit = oppoSdkInit;
    }
    public void switchRunningMode(int mode) {
        // Switching to the current mode is a no-op, so no data is cleared.
        if (runningMode == mode) {
            return;
        }
        // 切换涉及模式 2 或 4 时，清空手机与用户信息
        if (mode == 2 || runningMode == 2 || mode == 4 || runningMode == 4) {
            // 清空手机信息
            PhoneInfoHolder.INSTANCE.setPhoneInfo(null);
            // 重置缓存中的安装时间
            CacheManager.INSTANCE.get(PhoneInfo.class).setInstallTime(0);
            // 清空用户基础信息
            UserInfoHolder.INSTANCE.clearUserInfo();
        }
        runningMode = mode;
        // Runs after the mode changes, so getUserInfo may reload the user from file, except in
        // mode 2, where it yields null; for example, going from 2 to 1 clears the user, reloads it
        // and sets isTeen false.
        if (UserInfoHolder.INSTANCE.getUserInfo() != null) {
            UserInfoHolder.INSTANCE.getUserInfo().isTeen = runningMode == 3;
        }
        // Persists the new mode under key_running_mode through DefaultKV.
        DefaultKV.getInstance(Util.getApp().getApplicationContext()).putValue("key_running_mode", mode);
    }


    public void setShowPullActDlg(boolean showPullActDlg) {
        this.showPullActDlg = showPullActDlg;
    }

    public void markResumed() {
        lastResumeTime = System.currentTimeMillis();
    }

    public void setTalkingDataInit(boolean talkingDataInit) {
        this.talkingDataInit = talkingDataInit;
    }

    public void setAgreement(Boolean agreement) {
        this.agreement = agreement;
    }

    public UserSession() {
        if (context != null) {
            String pkg = context.getPackageName();
            Boolean userAgreement = MmkvStore.INSTANCE.get(pkg, "user_agreement", false).booleanValue();
            Boolean userPrivacyNextAgreement = MmkvStore.INSTANCE.get(pkg,"user_privacy_next", false).booleanValue();
            agreement = userAgreement && userPrivacyNextAgreement;
            lastLoginDay = MmkvStore.INSTANCE.get( pkg,"key_bi_login_day", "");
            runningMode = MmkvStore.INSTANCE.get( pkg,"key_running_mode",1);
        }
    }
}
