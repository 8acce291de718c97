package ad.core2;

public class AppEnv {

    public static final String ENVIRONMENT = "prod";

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
