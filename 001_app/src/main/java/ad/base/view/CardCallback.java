/*
 * Callback interface reporting that a card item was added or removed.
 */
package ad.base.view;

import app.card.item.CardItem;

public interface CardCallback {

    void onItemAdded(CardItem view);


    void onItemRemoved();
}
