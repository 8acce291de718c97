/*
 * Keeps the current UserInfo in memory and mirrors it to the user info file as Gson JSON. Reads
 * load the file lazily under a lock. setUserInfo saves the user and also moves UserSession's
 * running mode to match the teen flag. In running mode 2 the file is neither read nor written.
 */
package zd.data;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import app.model2.UserInfo;

public class UserInfoHolder {
    public static volatile UserInfoHolder INSTANCE = new UserInfoHolder();

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        // Double-checked: the lock is taken only while nothing is held, and the inner check stops
        // a second thread from parsing the file again.
        if(userInfo == null){
            synchronized (this){
                if(userInfo != null) {
                    return userInfo;
                }
                // 模式 2 下，不读取历史用户数据
                if  (UserSession.INSTANCE.getRunningMode() == 2){
                    return null;
                }
                Context context = Util.getApp().getApplicationContext();
                String fullString = FileManager.getUserInfoFile(context);
                if (!TextUtils.isEmpty(fullString)) {
                    userInfo = Util.Gson.fromJson(fullString, UserInfo.class);
                    // An unparsable file yields a fresh empty UserInfo that is not kept, so the
                    // next call reads the file again; an empty file leaves the result null.
                    if (userInfo == null) {
                        return new UserInfo();
                    }
                }
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo user) {
        // Users without a userId are ignored entirely.
        if(user != null && !TextUtils.isEmpty(user.userId)){
            YYLog.logE("userInfo","cache  setUserInfo 支付宝绑定结果 == " + user.hasAliId() + "    登录结果 == " + user.isBind);
            userInfo = user;
            // The mode switch runs after assignment, and switching into mode 3 from mode 2 or 4
            // clears the user just set, through clearUserInfo.
            if (userInfo.isTeen) {
                // 青少年用户切换到模式 3
                UserSession.INSTANCE.switchRunningMode(3);
            } else {
                if (UserSession.INSTANCE.getRunningMode() == 3) {
                    // 非青少年用户且当前为模式 3，则切回模式 1
                    UserSession.INSTANCE.switchRunningMode(1);
                }
            }
            // 除模式 2 外，均进行持久化
            if  (UserSession.INSTANCE.getRunningMode() != 2){
                FileManager.writeUserInfoFile(Util.getApp().getApplicationContext(), Util.Gson.toJson(user));
            }
        }
    }

    /**
     * Same loading rules as getUserInfo, but reads the file through the caller's context.
     */
    public UserInfo loadUserInfo(Context context) {
        if(userInfo == null){
            synchronized (this){
                if(userInfo != null) {
                    return userInfo;
                }
                // 模式 2 下，不读取历史用户数据
                if  (UserSession.INSTANCE.getRunningMode() == 2){
                    return null;
                }
                String fullString = FileManager.getUserInfoFile(context);
                if (!TextUtils.isEmpty(fullString)) {
                    userInfo = Util.Gson.fromJson(fullString, UserInfo.class);
                    if (userInfo == null) {
                        return new UserInfo();
                    }
                }
            }
        }
        return userInfo;
    }

    public void clearUserInfo() {
        // Only forgets the in-memory copy; the file stays, so a later read outside mode 2 reloads
        // it.
        userInfo = null;
    }
}
