/*
 * Listener for interaction ads that adds nothing to the four base callbacks.
 */
package ad.interaction;

import ad.listener.AdListener2;

public interface InteractionAdListener extends AdListener2 {

}
