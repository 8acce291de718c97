package app.common.base.stats.event;

import app.base.reader.data.manager.UserManager;

/**
 * Whether the user has logged in (bound an account), as the dialogs that ask for a login see it.
 */
public class UserSession {

    public static boolean isLogin() {
        return UserManager.isUserBind();
    }
}
