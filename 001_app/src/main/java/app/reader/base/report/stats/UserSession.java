package app.reader.base.report.stats;

import app.base.reader.data.manager.UserManager;

/**
 * Whether the user has logged in (bound an account); the page's pop-ups wait for it.
 */
public class UserSession {

    public static boolean isLoggedIn() {
        return UserManager.isUserBind();
    }
}
