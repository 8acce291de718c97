package app.ad.core.base.card.layout;

/**
 * Told when a multi-ad layout has been inflated and its children indexed, so it can fill each
 * child container.
 */
public interface AdLayoutListener {

    void onLayoutCreated(AdLayoutView layoutView);
}
