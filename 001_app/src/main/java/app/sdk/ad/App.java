package app.sdk.ad;

import ad.manager2.AdManager;

public class App {

    /**
     * True while the user is ad-free (the privacy/VIP state AdManager keeps), when no splash ad loads.
     */
    public static boolean isPrivacyAgreed() {
        return AdManager.isPrivacyAgreed();
    }
}
