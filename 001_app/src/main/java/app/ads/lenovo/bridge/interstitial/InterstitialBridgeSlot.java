/*
 * Subclass of InsertAdAdapter that adds nothing and inherits every behavior.
 */
package app.ads.lenovo.bridge.interstitial;

import ad.sdk.insertad.InsertAdAdapter;

public class InterstitialBridgeSlot extends InsertAdAdapter {
}
