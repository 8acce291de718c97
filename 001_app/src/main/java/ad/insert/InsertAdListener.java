/*
 * Listener for interstitial ads, adding nothing beyond the general ad object listener.
 */
package ad.insert;

import ad.data.listener.AdObjectListener;

public interface InsertAdListener extends AdObjectListener {
}
