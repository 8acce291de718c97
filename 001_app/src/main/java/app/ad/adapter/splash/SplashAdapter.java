/*
 * Subclass of InsertAdAdapter that adds no members of its own.
 */
package app.ad.adapter.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class SplashAdapter extends InsertAdAdapter {
}
