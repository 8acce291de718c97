package shared.video.ui.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lrz.coroutine.Dispatcher;
import com.evveza.adreader.R;
import com.zenvorio.player.ylplayer.PlayerState;
import com.zenvorio.player.ylplayer.engine.YLMultiPlayerEngine;
import com.zenvorio.player.ylplayer.ui.UGCPlayerUI;
import com.zenvorio.qingcheng.main.video.MovieItem;
import com.zenvorio.qingcheng.main.video.VideoInfo;
import com.zenvorio.qingcheng.main.video.VideoModel;

import ad.data.AdSession;
import ad.fullscreen.RewardEventListener;
import ad.sdk.RewardVideoAd2;
import app.ad.request.AdRequest;
import core.app.video.player.contract.VideoView;
import core.kit.flow.async.Observable;
import core.kit.flow.async.net.RequestBuilder;
import lib.player.media.core.TaskInfo;
import lib.player.media.core.callback.PlayerEventCallback;

/**
 * The episodes of one drama, one page each, paged vertically: the selected page's episode plays
 * in the player over the pages, a tap pauses or resumes it, and a finished episode moves on to
 * the next page. A locked episode's page offers paying for it with coins or unlocking it by a
 * reward video; once unlocked it plays.
 */
public class VideoFragment extends Fragment implements VideoView {
    static final String URL_EPISODE_INFO = "https://api.shortvideo.example/api/app/movie/episodeInfo";
    private static final String PAGE = "video";
    /** The ad site of the reward video that unlocks an episode. */
    static final int PLAYLET_REWARD_SITE = 70;

    private final VideoModel model = new VideoModel();
    private final PageAdapter adapter = new PageAdapter();
    private int movieId;
    private ViewPager2 pager;
    private ViewGroup playerAnchor;
    private ImageView cover;
    private TextView titleView;
    private View loadingView;
    private View emptyView;
    private View lockView;
    private TextView lockText;
    private YLMultiPlayerEngine engine;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = view.findViewById(R.id.video_pager);
        playerAnchor = view.findViewById(R.id.video_player);
        cover = view.findViewById(R.id.video_cover);
        titleView = view.findViewById(R.id.video_title);
        loadingView = view.findViewById(R.id.video_loading);
        emptyView = view.findViewById(R.id.video_empty);
        lockView = view.findViewById(R.id.video_lock);
        lockText = view.findViewById(R.id.video_lock_text);
        view.findViewById(R.id.video_pay).setOnClickListener(v -> pay());
        view.findViewById(R.id.video_unlock_ad).setOnClickListener(v -> unlockByAd());

        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        movieId = args.getInt("movie_id", 0);
        MovieItem movie = (MovieItem) args.getSerializable("movie");
        if (movie != null) {
            model.currentMovie = movie;
            movieId = movie.getMovieId();
        }
        model.pendingEpisodeId = args.getInt("playId", -1);
        model.listType = args.getInt("page_type", 2);
        // The pages are the episodes of one drama, told apart by their episode ids.
        model.displayMode = 2;
        model.attachView(this);

        engine = YLMultiPlayerEngine.getEngineByContext(requireContext());
        engine.setPage(PAGE).videoLoop(false).withController(new UGCPlayerUI());
        engine.setPlayerCallBack(new EpisodeCallback());
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                model.onPageSelected(position);
            }
        });
        model.loadMovies();
    }

    @Override
    public void onPause() {
        super.onPause();
        engine.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        engine.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        engine.release();
    }

    private TaskInfo taskOf(MovieItem movie) {
        TaskInfo task = new TaskInfo(movie.getVideoId(), movie.getUrl())
                .setTitle(movie.getName())
                .setCoverID(R.id.video_cover);
        task.cusInt1 = movie.getMovieId();
        task.cusInt2 = movie.getEpisodeId();
        return task;
    }

    /** The paid episode at the position, or null when there is none to unlock there. */
    private MovieItem lockedMovie(int position) {
        Object item = position < model.items.size() ? model.items.get(position) : null;
        return item instanceof MovieItem && !TextUtils.isEmpty(((MovieItem) item).getUrl())
                && !((MovieItem) item).getVideoItem().isFree() ? (MovieItem) item : null;
    }

    private void pay() {
        final MovieItem movie = lockedMovie(pager.getCurrentItem());
        if (movie == null) {
            return;
        }
        model.payMovie(movie).subscribe(Dispatcher.MAIN, paid -> {
            if (paid) {
                unlocked(movie);
            } else {
                toast(R.string.video_pay_refused);
            }
        }).error(e -> toast(R.string.video_unlock_failed));
    }

    private void unlockByAd() {
        final MovieItem movie = lockedMovie(pager.getCurrentItem());
        if (movie == null) {
            return;
        }
        final RewardVideoAd2 ad = new RewardVideoAd2(PLAYLET_REWARD_SITE, 0, 0, "");
        ad.showAd(requireActivity(), new RewardEventListener() {
            @Override
            public void onReward(Context context, AdRequest request) {
                model.saveAdAsset(1, ad.ecpm, movie).subscribe(Dispatcher.MAIN, saved -> {
                    if (saved) {
                        unlocked(movie);
                    } else {
                        toast(R.string.video_unlock_failed);
                    }
                }).error(e -> toast(R.string.video_unlock_failed));
            }

            @Override
            public void onAdClose(boolean rewardVerify, boolean rewardEarned) {
            }

            @Override
            public void onError(int code, String message) {
                toast(R.string.reward_video_error);
            }

            @Override
            public void onAdLoaded(AdSession session) {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdExposed() {
            }
        });
    }

    /**
     * The episode is free from now on in the list; it plays if its page is still the current one.
     */
    private void unlocked(MovieItem movie) {
        movie.getVideoItem().setFee(0);
        int position = model.items.indexOf(movie);
        adapter.notifyItemChanged(position);
        if (isAdded() && pager.getCurrentItem() == position) {
            model.onPageSelected(position);
        }
    }

    private void toast(int message) {
        pager.post(() -> {
            if (isAdded()) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void playNext() {
        int next = pager.getCurrentItem() + 1;
        if (model.findNextMovie(next) != null) {
            pager.setCurrentItem(next, true);
        }
    }

    @Override
    public int getMovieId() {
        return movieId;
    }

    @Override
    public void showLoading(int type) {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCurrentMovie(MovieItem movie) {
        titleView.setText(movie.getName());
    }

    @Override
    public void notifyRangeInserted(int start, int count) {
        loadingView.setVisibility(View.GONE);
        adapter.notifyItemRangeInserted(start, count);
    }

    @Override
    public void notifyRangeChanged(int start, int count) {
        adapter.notifyItemRangeChanged(start, count);
    }

    @Override
    public void scrollTo(int position) {
        if (pager.getCurrentItem() == position) {
            model.onPageSelected(position);
        } else {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    public boolean isPlayable(int position) {
        Object item = model.items.get(position);
        return item instanceof MovieItem && !TextUtils.isEmpty(((MovieItem) item).getUrl())
                && ((MovieItem) item).getVideoItem().isFree();
    }

    @Override
    public void onMovieChanged(MovieItem movie, MovieItem previous, int position) {
        MovieItem locked = movie == null ? lockedMovie(position) : null;
        lockView.setVisibility(locked == null ? View.GONE : View.VISIBLE);
        if (locked != null) {
            lockText.setText(getString(R.string.video_locked, locked.getVideoItem().getPrice()));
        }
        if (movie == null) {
            engine.stop();
            return;
        }
        if (!TextUtils.isEmpty(movie.getImgUrl())) {
            Glide.with(this).load(movie.getImgUrl()).into(cover);
        }
        engine.play(taskOf(movie), playerAnchor);
    }

    @Override
    public void preload(int position, MovieItem movie) {
        MovieItem next = model.findNextMovie(position + 1);
        if (next != null && isPlayable(model.items.indexOf(next))) {
            engine.prePlay(taskOf(next));
        }
    }

    @Override
    public Observable<VideoInfo> loadEpisodeInfo(final MovieItem movie) {
        return model.request(new RequestBuilder<VideoInfo>() {
            {
                url(URL_EPISODE_INFO);
                param("movieId", String.valueOf(movie.getMovieId()));
                param("episodeId", String.valueOf(movie.getEpisodeId()));
            }
        }).POST();
    }

    /**
     * Moves on to the next episode when one finishes.
     */
    private class EpisodeCallback implements PlayerEventCallback {
        @Override
        public void onComplete(String page, String videoID, String taskID) {
            // Posted, so the finished play is recorded before the next one takes the player.
            pager.post(VideoFragment.this::playNext);
        }

        @Override
        public void onStart(String page, String videoID, String taskID) {
        }

        @Override
        public void onResume(String page, String videoID, String taskID) {
        }

        @Override
        public void onPause(String page, String videoID, String taskID) {
        }

        @Override
        public void onStop(String page, String videoID, String taskID) {
        }

        @Override
        public void onLoop(String page, String videoID, String taskID, int loopCount) {
        }

        @Override
        public void onError(String page, String videoID, String taskID) {
        }

        @Override
        public void onBufferStart(String page, String videoID, String taskID) {
        }

        @Override
        public void onBufferEnd(String page, String videoID, String taskID) {
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_page, parent, false);
            page.setOnClickListener(v -> {
                if (engine.getPlayerState() == PlayerState.PAUSE) {
                    engine.resume();
                } else {
                    engine.pause();
                }
            });
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = model.items.get(position);
            if (item instanceof MovieItem) {
                MovieItem movie = (MovieItem) item;
                ((TextView) holder.itemView.findViewById(R.id.page_name)).setText(
                        getString(R.string.video_episode, movie.getName(), movie.getIndex()));
            }
        }

        @Override
        public int getItemCount() {
            return model.items.size();
        }
    }
}
