package sdk.core.state;

import sdk.core.ad.splash.SplashState;

/**
 * App-wide ad state kept for the whole process.
 */
public class GlobalState {
    private static final GlobalState instance = new GlobalState();

    private final SplashState splash = new SplashState();

    public static GlobalState getInstance() {
        return instance;
    }

    public SplashState getSplash() {
        return splash;
    }
}
