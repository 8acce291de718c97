package app.lib.reader.data.common;

import app.ads.core.UserStatus;
import app.base.reader.data.manager.UserManager;

/**
 * The signed-in user's state the reader's dialogs check: login and VIP type.
 */
public class UserSession {
    public static final int VIP_TYPE_NONE = 0;
    public static final int VIP_TYPE_READ = 1;

    public static boolean isLoggedIn() {
        return UserManager.isUserBind();
    }

    public static int getUserVipType() {
        return UserStatus.isVip() ? VIP_TYPE_READ : VIP_TYPE_NONE;
    }
}
