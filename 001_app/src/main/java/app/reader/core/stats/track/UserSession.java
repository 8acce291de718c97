package app.reader.core.stats.track;

import app.model2.UserInfo;
import zd.data.UserInfoHolder;

/**
 * The signed-in user's id, which the sign-in records are kept under; "" before login.
 */
public class UserSession {

    public static String getUserId() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        return user == null || user.getUserId() == null ? "" : user.getUserId();
    }
}
