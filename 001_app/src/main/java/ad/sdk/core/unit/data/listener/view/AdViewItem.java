package ad.sdk.core.unit.data.listener.view;

import ad.data.listener.view.AdItem;

/**
 * An ad item that a card view renders.
 */
public interface AdViewItem extends AdItem {

    /**
     * The ad object behind this item.
     */
    ad.data.AdItem getAdItem();
}
