/*
 * Receives a load's outcome: a price or an error, reported separately for normal completion and
 * timeout.
 */
package cn.evvitra.ad.inland.core;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

public interface AdPriceCallback {

    void onLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onTimeoutSuccess(double price);

    void onTimeoutFailure(EvvitraAdError error);
}
