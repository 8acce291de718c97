package ad;

/**
 * Process-wide switches the app sets at start and on change: test mode, the notify switch and the
 * user's privacy (ad-free) state.
 */
public final class AdFlags {
    private static volatile boolean testMode;
    private static volatile boolean notifyOn;
    private static volatile boolean privacyAgreed;

    private AdFlags() {
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        AdFlags.testMode = testMode;
    }

    public static boolean isNotifyOn() {
        return notifyOn;
    }

    public static void setNotifyOn(boolean notifyOn) {
        AdFlags.notifyOn = notifyOn;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static void setPrivacyAgreed(boolean privacyAgreed) {
        AdFlags.privacyAgreed = privacyAgreed;
    }
}
