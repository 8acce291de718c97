/*
 * Empty InsertAdAdapter subclass that adds no fields or methods.
 */
package app.ad.tg.response.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class TgSplashAd extends InsertAdAdapter {
}
