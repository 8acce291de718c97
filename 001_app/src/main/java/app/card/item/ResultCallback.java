/*
 * Receives a card item as the result of CardItem.dispatchTouch.
 */
package app.card.item;

public interface ResultCallback {
    void onResult(CardItem activeItem);
}
