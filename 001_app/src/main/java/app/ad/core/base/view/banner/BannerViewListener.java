package app.ad.core.base.view.banner;

import ad.base.view.CardListener;

/**
 * The listener a card factory hands to a template banner card (CardFactory.createSplashCard and
 * the template card views); BaseBannerHolder keeps it for the card.
 */
public interface BannerViewListener extends CardListener {
}
