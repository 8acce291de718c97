package app.sdk.ad;

import zd.data.UserSession;

public class App {

    /**
     * True once the user has accepted both the user agreement and the privacy policy.
     */
    public static boolean isPrivacyAgreed() {
        return Boolean.TRUE.equals(UserSession.INSTANCE.getAgreement());
    }
}
