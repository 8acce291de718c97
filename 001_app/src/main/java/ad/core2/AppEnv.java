package ad.core2;

public class AppEnv {

    public static final String ENVIRONMENT = "prod";

    private static final AppEnv INSTANCE = new AppEnv();

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    /**
     * The environment is its own config; isDebugMode reads the same flag as isDebug.
     */
    public AppEnv getConfig() {
        return this;
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * ENVIRONMENT is a constant, so this always returns true.
     */
    public static boolean isRelease() {
        return AppEnv.ENVIRONMENT.equals("prod");
    }

    public static boolean isTest() {
        return AppEnv.ENVIRONMENT.equals("test");
    }
}
