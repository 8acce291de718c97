/*
 * Declares an empty InsertAdAdapter subclass; all behavior comes from the parent class.
 */
package app.ads.kdxf.response.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class KdxfSplashAd extends InsertAdAdapter {
}
