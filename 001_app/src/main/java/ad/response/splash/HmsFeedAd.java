/*
 * An ad type that inherits all its behavior from InsertAdAdapter, without additions.
 */
package ad.response.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class HmsFeedAd extends InsertAdAdapter {
}
