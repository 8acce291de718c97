/*
 * Memberless interface used as the listener type in CardFactory.bind.
 */
package ad.base.view;

public interface CardListener {
}
