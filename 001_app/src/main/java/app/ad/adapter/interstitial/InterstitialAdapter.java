/*
 * Subclass of InsertAdAdapter that adds no members, so all its behaviour comes from the parent.
 */
package app.ad.adapter.interstitial;

import ad.sdk.insertad.InsertAdAdapter;

public class InterstitialAdapter extends InsertAdAdapter {
}
