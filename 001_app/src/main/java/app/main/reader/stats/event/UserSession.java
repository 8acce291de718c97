package app.main.reader.stats.event;

import app.reader.config.ConfigManager;

/**
 * Whether the user is ad-free now (a rewarded video's or the screen-free time has not run out).
 */
public class UserSession {

    public static boolean isAdFree() {
        return ConfigManager.getInstance().isAdFree();
    }
}
