/*
 * Splash-specific listener type with no methods beyond AdObjectListener's.
 */
package ad.data.splash;

import ad.data.listener.AdObjectListener;

public interface SplashAdListener extends AdObjectListener {

}
