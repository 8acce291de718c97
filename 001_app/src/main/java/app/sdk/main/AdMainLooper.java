package app.sdk.main;

import ad.manager2.AdManager;

/**
 * The main ad manager under the name the native ad handler uses.
 */
public class AdMainLooper {

    public static AdManager getInstance() {
        return AdManager.getInstance();
    }
}
