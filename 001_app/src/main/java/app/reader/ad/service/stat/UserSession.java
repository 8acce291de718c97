package app.reader.ad.service.stat;

import app.base.reader.data.manager.UserManager;

/**
 * Whether the user has logged in (bound an account); the web pages ask for a login otherwise.
 */
public class UserSession {

    public static boolean isLoggedIn() {
        return UserManager.isUserBind();
    }
}
