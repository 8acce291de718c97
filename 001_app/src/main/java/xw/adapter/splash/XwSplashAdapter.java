/*
 * Empty subclass of InsertAdAdapter that adds no members or behaviour.
 */
package xw.adapter.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class XwSplashAdapter extends InsertAdAdapter {
}
