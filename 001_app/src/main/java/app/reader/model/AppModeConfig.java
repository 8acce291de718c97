package app.reader.model;

import app.config.RunModeConfig;

/**
 * The app's running mode (4 is the basic mode), as kept by the user session.
 */
public class AppModeConfig {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public int getRunningMode() {
            return RunModeConfig.INSTANCE.getRunningMode();
        }
    }
}
