/*
 * Splash bid adapter type that adds nothing to InsertAdAdapter's inherited behavior.
 */
package splash.response;

import ad.sdk.insertad.InsertAdAdapter;

public class SplashBidAdapter extends InsertAdAdapter {
}
