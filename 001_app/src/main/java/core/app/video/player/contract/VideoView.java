package core.app.video.player.contract;

import com.zenvorio.qingcheng.main.video.MovieItem;
import com.zenvorio.qingcheng.main.video.VideoInfo;

import core.kit.flow.async.Observable;

/**
 * The screen that pages through a drama's episodes, as its presenter drives it.
 */
public interface VideoView {
    /** The drama whose episodes are listed. */
    int getMovieId();

    void showLoading(int type);

    void showEmpty();

    void setCurrentMovie(MovieItem movie);

    void notifyRangeInserted(int start, int count);

    void notifyRangeChanged(int start, int count);

    void scrollTo(int position);

    boolean isPlayable(int position);

    void onMovieChanged(MovieItem movie, MovieItem previous, int position);

    void preload(int position, MovieItem movie);

    Observable<VideoInfo> loadEpisodeInfo(MovieItem movie);
}
