package cn.evvitra.ad.inland.core;

/**
 * Receives one stage's (bidding or waterfall) result, with the price or the error.
 */
public interface SignModelDelegate extends AdPriceCallback {
}
