package app.main.mode;

import zd.data.UserSession;

public class ModeManager {

    private static final int MODE_TEEN = 3;
    private static final ModeManager INSTANCE = new ModeManager();

    public static ModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Teen mode restricts what the reader may show.
     */
    public boolean isRestricted() {
        return UserSession.INSTANCE.getRunningMode() == MODE_TEEN;
    }
}
