/*
 * Splash-package type with no members of its own, inheriting everything from InsertAdAdapter.
 */
package app.ad.types.splash;

import ad.sdk.insertad.InsertAdAdapter;

public class SplashAdType extends InsertAdAdapter {

}
