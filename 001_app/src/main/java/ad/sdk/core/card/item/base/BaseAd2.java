package ad.sdk.core.card.item.base;

import app.ad.core.base.card.layout.AdLayoutListener;

/**
 * Told when CardFactory has built the multi-ad container for a list of ads.
 */
public interface BaseAd2 extends AdLayoutListener {
}
