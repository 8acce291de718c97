package core.app.video.player.contract;

import com.zenvorio.qingcheng.main.video.MovieItem;
import com.zenvorio.qingcheng.main.video.MovieList;

import java.util.ArrayList;

import core.kit.flow.async.net.HttpRequest;
import core.kit.flow.async.net.RequestBuilder;

/**
 * Loads the episode list of the view's drama: each episode comes as a movie item of its own.
 */
public interface ListLoader {
    String URL_MOVIE_LIST = "https://api.shortvideo.example/api/app/movie/list";

    VideoView getView();

    <T> HttpRequest<T> request(RequestBuilder<T> builder);

    default HttpRequest<ArrayList<MovieItem>> loadList(final int listType) {
        final int movieId = getView().getMovieId();
        return request(new RequestBuilder<MovieList>() {
            {
                url(URL_MOVIE_LIST);
                param("movieId", String.valueOf(movieId));
                param("type", String.valueOf(listType));
            }
        }).map(MovieList::getMovieLists).POST();
    }
}
