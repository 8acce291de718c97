/*
 * Presenter behind a paged video feed that keeps the view's item list (episodes plus non-movie
 * entries) and the player state tied to it. loadMovies seeds the list with the current movie, then
 * splices the full episode list around it and scrolls to the target episode; loadRecommend fetches
 * feed pages and advances the page counter. onPageSelected tracks the selected item, reports movie
 * changes to the view and records shelf history. The unlock helpers send ad or coin unlocks for
 * episodes, and the index helpers locate locked, free or neighbouring movies in items. All of
 * these share items, lastMovie and the paging fields, so they expect the view to be attached
 * first.
 */
package com.zenvorio.qingcheng.main.video;

import androidx.annotation.Nullable;

import com.lrz.coroutine.Dispatcher;
import com.lrz.coroutine.flow.net.RequestException;
import com.evveza.common.BaseEntity;
import com.zenvorio.data.database.AppDatabase;
import com.zenvorio.qingcheng.main.MoviePlaySupper;
import com.evveza.common.database.DefaultKV;

import java.util.ArrayList;

import core.app.base.config.AppConfig;
import core.app.base.config.FeatureFlags;
import core.app.base.config.movie.MovieConfig;
import core.app.base.data.history.HistoryRecord;
import core.app.ui.mvp.base.BasePresenter;
import core.app.video.event.ShelfEvent;
import core.app.video.event.ShortcutEvent;
import core.app.video.player.contract.ListLoader;
import core.app.video.player.contract.ShelfLoader;
import core.app.video.player.contract.VideoView;
import core.common.util.prefs.Prefs;
import core.common.util.user.state.AppState;
import core.kit.flow.PlayerLog;
import core.kit.flow.async.AsyncTask;
import core.kit.flow.async.Observable;
import core.kit.flow.async.net.HttpRequest;
import core.kit.flow.async.net.RequestBuilder;
import core.kit.service.Services;

import org.greenrobot.eventbus.EventBus;

public class VideoModel extends BasePresenter<VideoView> implements ShelfLoader, ListLoader, MoviePlaySupper {

    /**
     * Movie the screen was opened for; when it has episodes, loadMovies puts it at position 0 and
     * onListLoaded inserts the rest of the list around it.
     */
    public MovieItem currentMovie;
    /**
     * Movie last reported to view.onMovieChanged, compared by identity to detect a real switch;
     * null after a non-movie page is selected.
     */
    public MovieItem lastMovie;
    /**
     * True only while a recommend request is in flight.
     */
    public boolean loading;
    /**
     * currentPosition keeps the last selected index that was inside items.
     */
    public int retryCount, currentPosition;
    public String lastKey;
    public int headIndex, offset, lastIndex, loadCount;
    /**
     * Set from the page size of each recommend response and cleared once a full episode list has
     * been loaded.
     */
    public boolean hasMore;
    // in display mode 2 movie items are matched by movie and episode id
    public ArrayList<Object> items = new ArrayList<Object>() {
        // For MovieItem lookups in display mode 2, identity is checked first and then the id pair;
        // any other mode or argument type uses the normal equals-based search.
        @Override
        public int indexOf(@Nullable Object o) {
            if (displayMode == 2 && o instanceof MovieItem) {
                for (int i = 0; i < size(); i++) {
                    Object it = get(i);
                    if (it == o) return i;
                    else if (it instanceof MovieItem
                            && ((MovieItem) it).getMovieId() == ((MovieItem) o).getMovieId()
                            && ((MovieItem) o).getEpisodeId() == ((MovieItem) it).getEpisodeId()) return i;
                }
                return -1;
            }
            return super.indexOf(o);
        }
    };
    /**
     * Copy of the most recent episode list, cleared and refilled on each load.
     */
    public ArrayList<MovieItem> movies;
    /**
     * page starts at 1 and rises by one per successful recommend page; pageSize is also the
     * threshold for hasMore.
     */
    public int page, pageSize;
    public boolean autoPlay;
    public int displayMode;
    public int listType;
    /**
     * Episode to scroll to when no currentMovie is set; -1 means none, since onListLoaded only
     * searches for values of 0 or more.
     */
    public int pendingEpisodeId;
    public boolean firstLoad;
    /**
     * Number of real movie switches seen by onPageSelected; preloading starts once it reaches 2.
     */
    public int switchCount;

    /**
     * Splices the loaded episodes around the entry already at position 0, skipping the list slot
     * that entry stands for, then scrolls to the target episode.
     */
    private void onListLoaded(ArrayList<MovieItem> movieList) {
        int folderIndex = -1;
        if (movieList == null || movieList.isEmpty()) {
            // A null or empty list is turned into a RequestException instead of updating the view.
            throw new RequestException("movie list is empty", -1);
        }
        movies.clear();
        movies.addAll(movieList);
        view.setCurrentMovie(movieList.get(0));
        int videoIndex = -1;
        if (currentMovie != null && !currentMovie.getList().isEmpty()) {
            currentMovie.setTotalCnt(movieList.get(0).getTotalCnt());
            currentMovie.setFullFlag(movieList.get(0).getFullFlag());
            // Derives the list slot of the current episode from its ids, e.g. movieId 100 and
            // episodeId 103 give slot 2.
            videoIndex = currentMovie.getEpisodeId() - currentMovie.getMovieId() - 1;
        }
        // Keeps folderIndex at -1 unless the derived slot is larger, so with no current movie the
        // whole list is appended below.
        folderIndex = videoIndex < folderIndex ? folderIndex : videoIndex;
        int notifyIndex = folderIndex;
        // Slot 2 inserts episodes 0 and 1 above the current entry and notifies range (0, 2), so
        // notifyIndex becomes 2.
        if (folderIndex > 0) {
            ArrayList<MovieItem> range = new ArrayList<>(movieList.subList(0, folderIndex));
            items.addAll(0, range);
            view.notifyRangeInserted(0, range.size());
            notifyIndex = range.size();
        }
        // The remaining episodes after the current slot are appended, notified from notifyIndex +
        // 1; with folderIndex -1 that is the full list starting at 0.
        if (folderIndex + 1 < movieList.size()) {
            ArrayList<MovieItem> range = new ArrayList<>(movieList.subList(folderIndex + 1, movieList.size()));
            items.addAll(range);
            view.notifyRangeInserted(notifyIndex + 1, range.size());
        }
        int targetEpisodeId = pendingEpisodeId;
        // The current movie's episode takes priority over pendingEpisodeId.
        if (currentMovie != null) targetEpisodeId = currentMovie.getEpisodeId();
        if (targetEpisodeId >= 0) {
            for (int i = 0; i < items.size(); i++) {
                Object it = items.get(i);
                // The first matching episode wins; without a match folderIndex keeps the slot
                // computed above, and the scroll target is clamped to 0.
                if (it instanceof MovieItem && ((MovieItem) it).getEpisodeId() == targetEpisodeId) {
                    folderIndex = i;
                    break;
                }
            }
        }
        if (movieList.size() > 0) {
            view.scrollTo(Math.max(folderIndex, 0));
        }
        // The whole episode list arrives in one response, so no further paging follows.
        hasMore = false;
    }

    private void onListError(RequestException e) {
        view.showEmpty();
    }

    private void onRecommendLoaded(MovieList data) {
        loading = false;
        page++;
        // A short page ends paging, e.g. 7 items with pageSize 10 sets hasMore to false.
        hasMore = data.getMovieLists().size() >= pageSize;
    }

    private void onRecommendError(RequestException e) {
        loading = false;
        PlayerLog.error("VIDEO_MODEL", "", e);
        view.showEmpty();
    }

    private void notifyShelfItem(MovieItem item) {
        view.loadEpisodeInfo(item).subscribe(d -> {
            EventBus.getDefault().post(new ShelfEvent(d.getData(), true, 0));
        });
    }

    /**
     * Stores the coin balance from a payment response under the user coin key.
     */
    private void saveCoin(PayResult r) {
        if (r.getData() != null) {
            PayResult.PayStatus data = r.getData();
            DefaultKV.getInstance(getContext()).putValue("key_user_coin_num", data.getBalance());
        }
    }

    public VideoModel() {
        this.retryCount = 0;
        this.headIndex = -1;
        this.offset = 0;
        this.lastIndex = -1;
        this.loadCount = 0;
        this.hasMore = true;
        this.movies = new ArrayList<>();
        this.page = 1;
        this.pageSize = 10;
        this.currentPosition = 0;
        this.displayMode = 1;
        this.autoPlay = false;
        // -1 means no pending episode.
        this.pendingEpisodeId = -1;
        this.firstLoad = true;
        this.switchCount = 0;
    }

    /**
     * listType 0 only shows the loading state and sends no request.
     */
    public void loadMovies() {
        if (listType == 0) {
            view.showLoading(1);
            return;
        }
        if (currentMovie != null) {
            view.setCurrentMovie(currentMovie);
            // Showing the current movie before the list arrives and setting lastMovie to it keeps
            // the first page selection from counting as a switch.
            if (!currentMovie.getList().isEmpty()) {
                items.add(currentMovie);
                movies.clear();
                movies.add(currentMovie);
                lastMovie = currentMovie;
                view.notifyRangeChanged(0, 1);
            }
        }
        // The result is delivered on the main thread because onListLoaded updates the view
        // directly.
        loadList(listType).subscribe(Dispatcher.MAIN, this::onListLoaded)
                .error(this::onListError);
    }

    /**
     * Posts the current page and size plus a first-boot flag ("1" or "2"); onRecommendLoaded
     * advances paging before the response is mapped to plain items for the caller.
     */
    public HttpRequest<ArrayList<Object>> loadRecommend() {
        this.loading = true;
        return request(new RequestBuilder<MovieList>() {
            {
                this.url("https://api.shortvideo.example/api/app/shelf/recommendList");
                param("page", "" + page);
                param("psize", "" + pageSize);
                param("firstBoot", Services.INSTANCE.get(AppConfig.class).isFirstBoot() ? "1" : "2");
            }
        }).subscribe(VideoModel.this::onRecommendLoaded)
                .map(movieList -> new ArrayList<Object>(movieList.getMovieLists()))
                .error(VideoModel.this::onRecommendError).POST();
    }

    /**
     * Inserts a history record on the IO thread and posts a ShortcutEvent on the main thread once
     * the insert returns TRUE.
     */
    public void saveShortcut(MovieItem item) {
        runTask(new AsyncTask<Boolean>() {
            @Override
            public Boolean submit() {
                HistoryRecord history = new HistoryRecord();
                history.setImgUrl(item.getImgUrl());
                history.setMovieId(item.getMovieId());
                // History time is stored in seconds, not milliseconds.
                history.setTime(System.currentTimeMillis() / 1000L);
                history.setName(item.getName());
                history.setEpisodeId(item.getEpisodeId());
                history.setStatus(1);
                history.setTotalCnt(item.getTotalCnt());
                AppDatabase.getInstance().getHistoryDao().insert(history);
                return Boolean.TRUE;
            }
        }).subscribe(Dispatcher.MAIN, data -> {
            if (Boolean.TRUE.equals(data)) {
                EventBus.getDefault().post(new ShortcutEvent(item, 0));
            }
        }).execute(Dispatcher.IO);
        if (item != null) {
            // The last video is also kept in prefs as movieId, episodeId, imgUrl, totalCnt and
            // name joined by "#&#".
            String str = item.getMovieId() + "#&#" + item.getEpisodeId() + "#&#" + item.getImgUrl()
                    + "#&#" + item.getTotalCnt() + "#&#" + item.getName();
            Prefs.saveString("shortcut_last_video", str);
        }
    }

    public void onPageSelected(int position) {
        // Positions outside items are ignored and leave currentPosition unchanged.
        if (position < items.size() && position >= 0) {
            currentPosition = position;
            Object item = items.get(position);
            boolean isMovie = item instanceof MovieItem;
            // Only shelf movies in display mode 2 refresh shelf info and update the history
            // shortcut.
            if (isMovie && ((MovieItem) item).isInShelf() && displayMode == 2) {
                notifyShelfItem((MovieItem) item);
                saveShortcut((MovieItem) item);
            }
            if (isMovie && view.isPlayable(position)) {
                MovieItem movie = (MovieItem) item;
                MovieItem prev = lastMovie;
                // Identity comparison, so a different object for the same episode still counts as
                // a switch.
                if (prev != movie) {
                    switchCount++;
                    lastMovie = movie;
                    view.onMovieChanged(movie, prev, position);
                }
                // Runs even when the movie did not change; preloading needs at least two switches,
                // so the very first selected movie never triggers it.
                runTask(new AsyncTask<Void>() {
                    @Override
                    public Void submit() {
                        if (switchCount >= 2 && lastMovie != null) {
                            view.preload(position, lastMovie);
                        }
                        return null;
                    }
                }).execute(Dispatcher.MAIN);
            } else {
                // Non-movie or unplayable pages report a change to no movie and clear lastMovie,
                // so returning to a movie counts as a new switch.
                MovieItem prev = lastMovie;
                lastMovie = null;
                view.onMovieChanged(null, prev, position);
            }
        }
    }

    /**
     * Reports an ad unlock for one episode; emits true when the response carries data.
     */
    public Observable<Boolean> saveAdAsset(int status, float ecpm, MovieItem movie) {
        return request(new RequestBuilder<BaseEntity<String>>() {
            {
                this.url("https://api.shortvideo.example/api/app/user/asset/saveMovie");
                param("movieId", String.valueOf(movie.getMovieId()));
                param("adStatus", "" + status);
                param("ecpm", "" + ecpm);
                param("episodeId", String.valueOf(movie.getEpisodeId()));
            }
        }).map(stringBaseEntity -> stringBaseEntity.getData() != null)
                .POST();
    }

    /**
     * Unlocks several episodes of one movie in a single request; the movie id comes from the first
     * argument, so at least one movie is required.
     */
    public void saveAdAssetMulti(int status, float ecpm, MovieItem... movies) {
        StringBuilder episodeIds = new StringBuilder();
        String movieId = String.valueOf(movies[0].getMovieId());
        for (int i = 0; i < movies.length; i++) {
            MovieItem movie = movies[i];
            // Episode ids are joined with commas, e.g. 5, 6 and 7 become "5,6,7".
            episodeIds.append(movie.getEpisodeId());
            if (i < movies.length - 1) {
                episodeIds.append(',');
            }
        }
        request(new RequestBuilder<BaseEntity<String>>() {
            {
                this.url("https://api.shortvideo.example/api/app/user/asset/saveMovieMulti");
                param("movieId", movieId);
                param("adStatus", "" + status);
                param("ecpm", "" + ecpm);
                param("episodeIds", episodeIds.toString());
            }
        }).map(entity -> {
            // A response without data is turned into an error, which is only logged here; nothing
            // is returned to the caller.
            if (entity.getData() == null) {
                throw new RequestException("unlock error,data is null", 0);
            }
            return movies;
        }).error(e -> {
            PlayerLog.error("VIDEO_PRESENTER", e.getMessage(), e);
        }).POST();
    }

    /**
     * Pays for one episode with coins; the balance is saved before mapping, and a response without
     * data maps to false.
     */
    public Observable<Boolean> payMovie(MovieItem movie) {
        return request(new RequestBuilder<PayResult>() {
            {
                this.url("https://api.shortvideo.example/api/app/user/asset/payMovie");
                this.param("movieId", String.valueOf(movie.getMovieId()));
                this.param("cpId", "1");
                this.param("episodeId", String.valueOf(movie.getEpisodeId()));
            }
        }).subscribe(this::saveCoin)
                .map(payResult -> {
                    if (payResult.getData() == null) {
                        return Boolean.FALSE;
                    }
                    return payResult.getData().isPaid();
                }).POST();
    }

    /**
     * Returns the index of the first movie whose first episode entry is not free, or items.size()
     * when there is none; e.g. free, free, locked gives 2.
     */
    public int getFirstLockedIndex() {
        if (!FeatureFlags.isEnabled()
                && Services.INSTANCE.get(MovieConfig.class).getMode() == 2 && !FeatureFlags.isEnabledFor(AppState.current())) {
            // In this configuration only the last index counts as locked (-1 for an empty list).
            return items.size() - 1;
        }
        int index = 0;
        for (Object item : items) {
            // Non-movie entries and movies without episode entries are skipped but still advance
            // the index.
            if (item instanceof MovieItem) {
                MovieItem movie = (MovieItem) item;
                if (!movie.getList().isEmpty() && !movie.getList().get(0).isFree()) {
                    return index;
                }
            }
            index++;
        }
        return index;
    }

    /**
     * Scans forward from position, which must not be negative, to the first MovieItem; returns
     * null past the end.
     */
    public MovieItem findNextMovie(int position) {
        if (position >= items.size()) {
            return null;
        }
        Object item = items.get(position);
        if (item instanceof MovieItem) {
            return ((MovieItem) item);
        }
        return findNextMovie(position + 1);
    }

    /**
     * The enabling condition is the exact opposite of the one in getFirstLockedIndex; otherwise,
     * or when position is past the end, the last index is returned.
     */
    public int findFreeIndex(int position) {
        if (FeatureFlags.isEnabled()
                || Services.INSTANCE.get(MovieConfig.class).getMode() != 2 || FeatureFlags.isEnabledFor(AppState.current())) {
            if (position < 0) return 0;
            else if (position < items.size()) {
                int end = 0;
                // Walks backward through the run of locked movies ending at position and returns
                // the lowest index of that run; e.g. free, free, locked, locked from position 3
                // gives 2.
                while (position >= 0) {
                    Object item = items.get(position);
                    if (item instanceof MovieItem
                            && !((MovieItem) item).getList().isEmpty()
                            && !((MovieItem) item).getList().get(0).isFree()) {
                        end = position;
                    } else if (item instanceof MovieItem
                            && !((MovieItem) item).getList().isEmpty()
                            && ((MovieItem) item).getList().get(0).isFree()) {
                        // A free movie at position itself ends the walk before any locked one is
                        // seen and returns 0.
                        return end;
                    }
                    position--;
                }
                return end;
            }
        }
        return items.size() - 1;
    }

    /**
     * Scans backward to the nearest MovieItem; returns null once the index leaves the list.
     */
    public MovieItem findPrevMovie(int position) {
        if (position < 0 || position >= items.size()) return null;
        Object item = items.get(position);
        if (item instanceof MovieItem) {
            return ((MovieItem) item);
        }
        return findPrevMovie(position - 1);
    }

}
