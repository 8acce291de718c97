package core.app.video.event;

import com.zenvorio.qingcheng.main.video.VideoItem;

/**
 * Posted when an episode of a drama on the shelf is shown: the episode, whether the drama is on
 * the shelf, and where the change came from.
 */
public class ShelfEvent {
    public final VideoItem episode;
    public final boolean inShelf;
    public final int from;

    public ShelfEvent(VideoItem episode, boolean inShelf, int from) {
        this.episode = episode;
        this.inShelf = inShelf;
        this.from = from;
    }
}
