/*
 * Ad type that inherits all behavior from InsertAdAdapter.
 */
package app.ad.pangolin.nativead.video;

import ad.sdk.insertad.InsertAdAdapter;

public class BxFeedAd extends InsertAdAdapter {
}
