package app.shared.core.analytics.event;

import app.base.reader.data.manager.UserManager;

/**
 * Whether the user's session is active (an account is bound); the page's pop-ups wait for it.
 */
public class UserSession {

    public static boolean isActive() {
        return UserManager.isUserBind();
    }
}
