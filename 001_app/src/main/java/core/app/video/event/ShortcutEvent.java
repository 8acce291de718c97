package core.app.video.event;

import com.zenvorio.qingcheng.main.video.MovieItem;

/**
 * Posted once the last-watched episode is saved as the shortcut to resume from.
 */
public class ShortcutEvent {
    public final MovieItem movie;
    public final int from;

    public ShortcutEvent(MovieItem movie, int from) {
        this.movie = movie;
        this.from = from;
    }
}
