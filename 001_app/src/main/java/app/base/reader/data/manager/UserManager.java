package app.base.reader.data.manager;

import app.model2.UserInfo;
import zd.data.UserInfoHolder;

public class UserManager {

    /**
     * True when the signed-in user has bound an account (isBind 1).
     */
    public static boolean isUserBind() {
        UserInfo userInfo = UserInfoHolder.INSTANCE.getUserInfo();
        return userInfo != null && userInfo.isBind == 1;
    }
}
