/*
 * Screen that hosts a VideoFragment built from the launch intent's extras. The static launch
 * helpers put a movie id and play id, a serialized MovieItem, or a page type into the intent, and
 * onCreate forwards all extras plus page_type to the fragment. Speech synthesis is paused in
 * onCreate when it is playing and resumed in onDestroy only if this screen paused it, with the
 * shared state kept in EvveZaApplication.playState and PlaybackFlags.pausedBySpeech. onStop
 * schedules a delayed report flush.
 */
package com.zenvorio.qingcheng.main.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.tts.client.SpeechSynthesizer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lrz.coroutine.Dispatcher;
import com.zenvorio.common.Util;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.speech.SpeechService;

import shared.reader.app.module.config.PlayerState;
import shared.reader.app.module.event.ResumeEvent;
import shared.reader.app.module.event.SpeechControlEvent;
import shared.reader.app.module.shelf.BookShelfManager;
import shared.reader.app.speech.PlaybackFlags;
import shared.reader.common.event.play.PlayEvent;
import shared.reader.common.status.PlayerStatus;
import shared.runtime.log.PlayerLog;
import shared.runtime.log.schedule.TaskScheduler;
import shared.video.data.unlock.UnlockUtil;
import shared.video.ui.player.fragment.VideoFragment;
import shared.video.ui.report.ReportManager;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity {


    /**
     * 如果讯飞语音正在播放，则暂停讯飞语音并暂停音视频播放，避免双重播放
     */
    private void pauseSpeechIfPlaying() {
        // Acts only when speech is enabled and the shared state reads iflyPlaying; a failed pause
        // is only printed, and the state below is still switched to iflyPause.
        if (PlayerState.isSpeechEnabled() &&
                "iflyPlaying".equals(EvveZaApplication.playState)) {
            try {
                SpeechSynthesizer.getInstance().pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            EvveZaApplication.playState = "iflyPause";
            // Marks that this screen did the pausing, so onDestroy resumes only a pause it caused.
            PlaybackFlags.pausedBySpeech = true;
            EventBus.getDefault().post(new PlayEvent("pause", 0));
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Like the other helpers, adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity,
     * because Android requires it to start an activity from such a context.
     */
    public static void launchWithPlayId(Context context, int movieID, int playId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("movie_id", movieID);
        intent.putExtra("playId", playId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchWithMovie(Context context, MovieItem item) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("movie", item);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchWithMovieFrom(Context context, MovieItem item, int pageFrom) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("movie", item);
        intent.putExtra("pageFrom", pageFrom);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Adds movie_id and playId only for a nonzero movieId; page_type is always 3 here, whereas
     * onCreate otherwise defaults it to 2.
     */
    public static void launchEpisode(Context context, int movieId, int playId) {
        Intent intent = new Intent(context, VideoActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (movieId != 0) {
            intent.putExtra("movie_id", movieId);
            intent.putExtra("playId", playId);
        }
        intent.putExtra("page_type", 3);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity to receive the result, so it adds no new-task flag.
     */
    public static void launchForResult(Activity context, int movieID, int playId, int requestCode) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("movie_id", movieID);
        intent.putExtra("playId", playId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerLog.event("playlet_unlock", "当前次数:" + UnlockUtil.getUnlockCount(PlayerState.getUserId()));
        setContentView(R.layout.activity_video);
        // The immersive bar setup runs only on a first creation, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .autoDarkModeEnable(true)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .navigationBarColor(R.color.color_222222)
                    .init();
        }

        // 如果讯飞语音正在播放，先暂停讯飞语音，避免双重播放
        pauseSpeechIfPlaying();

        // With no extras an empty bundle is used, so the fragment still receives page_type.
        Bundle data = getIntent().getExtras();
        if (data == null) {
            data = new Bundle();
        }
        // 传递页面类型参数
        data.putInt("page_type", getIntent().getIntExtra("page_type", 2));
        Fragment videoFragment = new VideoFragment();
        videoFragment.setArguments(data);
        // replace puts a new VideoFragment into the container, and commitAllowingStateLoss lets
        // the commit go through even if state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, videoFragment).commitAllowingStateLoss();
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        // pageFrom is set only by launchWithMovieFrom; a value of 2 turns off the open transition
        // animation.
        int pageFrom = data.getInt("pageFrom", 0);
        if (pageFrom == 2) {
            overridePendingTransition(0, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PlayerState.isSpeechEnabled()) {

            // Without a shelf item for the current book id the method returns early, so speech is
            // not resumed and pausedBySpeech stays set.
            BookShelfItem bookShelfItem = BookShelfManager.getInstance().getBookShelfItem(PlayerState.getCurrentBookId());
            if (bookShelfItem == null) {
                return;
            }
            //如果进入时暂停了语音，关闭时恢复播放，并修改状态
            if ("iflyPause".equals(EvveZaApplication.playState) && PlaybackFlags.pausedBySpeech) {
                PlaybackFlags.pausedBySpeech = false;
                try {
                    SpeechSynthesizer.getInstance().resume();
                    EventBus.getDefault().post(new ResumeEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The state goes back to iflyPlaying even when resume threw, and a
                // SpeechControlEvent carrying the book id is then posted.
                EvveZaApplication.playState = "iflyPlaying";
                SpeechService.isClickPauseButton = false;
                EventBus.getDefault().post(new SpeechControlEvent(true, true, bookShelfItem.getBookId()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Waits 200 ms on the main dispatcher, then flushes the report manager only if
        // PlayerStatus.state is 0 at that moment.
        TaskScheduler.postDelayed(Dispatcher.MAIN, () -> {
            if (PlayerStatus.state == 0) {
                ReportManager.getInstance(Util.getAppContext()).flush(Util.getAppContext());
            }
        }, 200L);
    }
}
