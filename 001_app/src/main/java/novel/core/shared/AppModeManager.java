package novel.core.shared;

import zd.data.UserSession;

/**
 * The running mode of the app (3 is the teen mode), as the user session keeps it.
 */
public class AppModeManager {
    public static final AppModeManager INSTANCE = new AppModeManager();

    private AppModeManager() {
    }

    public int getMode() {
        return UserSession.INSTANCE.getRunningMode();
    }
}
