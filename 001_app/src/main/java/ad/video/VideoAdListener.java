/*
 * Video ad listener that adds load and play callbacks, each taking a card item, plus an int
 * playback progress callback.
 */
package ad.video;

import app.card.item.CardItem;

import ad.listener.AdListener2;

public interface VideoAdListener extends AdListener2 {
    void onVideoLoaded(CardItem item);

    void onVideoPlay(CardItem item);

    void onVideoProgress(int progressMs);

}
