package app.config;

import zd.data.UserSession;

/**
 * The running mode kept by UserSession.
 */
public class RunModeConfig {

    public static final RunModeConfig INSTANCE = new RunModeConfig();

    public int getRunningMode() {
        return UserSession.INSTANCE.getRunningMode();
    }
}
