package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.databinding.ActivitySpeech2Binding;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.read.readPage.paging.ListenTimer;
import com.evveza.adreader.ui.read.readPage.paging.PayChapter;
import com.evveza.adreader.ui.read.readPage.paging.SpeechPayingView;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterUnlockInfo;
import com.evveza.adreader.ui.read.readPage.unlock.manager.ChapterUnlockManager;
import com.evveza.adreader.view.buy.ChapterBuyHelper;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.model.ReaderControl;
import app.reader.core.stats.tracker.UserSession;
import novel.core.app.service.event.SpeechFloatingViewEvent;

/**
 * The listening screen: reads the current chapter aloud through SpeechService, shows its text and
 * progress, moves between chapters, and puts the paywall over a paid chapter. Left while reading
 * aloud, it keeps the book for the listening float of the other screens; its close takes the float
 * away.
 */
public class SpeechActivity2 extends BaseActivity implements ChapterBuyHelper.BuyCallback,
        SpeechService.SpeechListener, ListenTimer.BookChapterProvider {
    private static final String TAG = "SpeechActivity2";

    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_BOOK_NAME = "bookName";
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    private final Gson gson = new Gson();
    private final List<ChapterInfo> chapters = new ArrayList<>();
    private ActivitySpeech2Binding binding;
    private SpeechPayingView payingView;
    private ListenTimer listenTimer;
    private int bookId;
    private int chapterId;
    private int position;
    private boolean playing;
    private int speedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySpeech2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bookId = getIntent().getIntExtra(KEY_BOOK_ID, 0);
        chapterId = getIntent().getIntExtra(KEY_CHAPTER_ID, 0);
        binding.speechBookNameTv.setText(getIntent().getStringExtra(KEY_BOOK_NAME));
        payingView = new SpeechPayingView(this);
        payingView.setVisibility(View.GONE);
        binding.speechReadRoot.addView(payingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        binding.speechBackImg.setOnClickListener(v -> finish());
        binding.speechPlayImg.setOnClickListener(v -> togglePlay());
        binding.speechPreviousImg.setOnClickListener(v -> openChapter(position - 1));
        binding.speechNextImg.setOnClickListener(v -> openChapter(position + 1));
        binding.speechSpeedImg.setOnClickListener(v -> nextSpeed());
        binding.speechCloseImg.setOnClickListener(v -> {
            SpeechService.send(this, SpeechService.ACTION_STOP, null);
            setPlaying(false);
            novel.core.app.service.data.UserSession.setFloatingShown(false);
            EventBus.getDefault().post(new SpeechFloatingViewEvent(bookId, false, false));
            finish();
        });
        binding.speechHintTv.setOnClickListener(v -> {
            binding.speechHintTv.setText("");
            if (chapters.isEmpty()) {
                loadChapters();
            } else {
                openChapter(position);
            }
        });
        SpeechService.setSpeechListener(this);
        listenTimer = new ListenTimer(this);
        listenTimer.setListener(this);
        listenTimer.start();
        showResidueTime();
        loadChapters();
    }

    private void showResidueTime() {
        long left = Math.max(0, UserSession.getListenExpireTime() - System.currentTimeMillis()) / 60000L;
        binding.tvResidueTime.setText(getString(R.string.speech_residue_minutes, left));
    }

    private void loadChapters() {
        ChapterApi.instance().getChapterList(this, bookId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                List<ChapterInfo> list = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        list = gson.fromJson(String.valueOf(response.getData()), new TypeToken<List<ChapterInfo>>() {
                        }.getType());
                    } catch (Exception e) {
                        list = null;
                    }
                }
                if (list == null || list.isEmpty()) {
                    binding.speechHintTv.setText(R.string.read_load_error);
                    return;
                }
                chapters.clear();
                chapters.addAll(list);
                int start = 0;
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).getChapterID() == chapterId) {
                        start = i;
                    }
                }
                openChapter(start);
            }

            @Override
            public void onFailure(int code, String msg) {
                binding.speechHintTv.setText(R.string.read_load_error);
            }
        });
    }

    private void openChapter(int index) {
        if (index < 0 || index >= chapters.size()) {
            return;
        }
        position = index;
        ChapterInfo chapter = chapters.get(index);
        chapterId = chapter.getChapterID();
        binding.speechChapterTv.setText(chapter.getTitle());
        binding.speechProgressBar.setProgress(0, 1);
        payingView.setVisibility(View.GONE);
        ChapterApi.instance().downloadChapter(this, bookId, chapterId, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (chapter.getChapterID() != chapterId) {
                    return;
                }
                ReadActivity.ChapterContent content = null;
                if (response.getCode() == 0 && response.getData() != null) {
                    try {
                        content = gson.fromJson(String.valueOf(response.getData()), ReadActivity.ChapterContent.class);
                    } catch (Exception e) {
                        content = null;
                    }
                }
                if (content == null) {
                    binding.speechHintTv.setText(R.string.read_load_error);
                    return;
                }
                onChapterLoaded(chapter, content.title, content.content, content.payInfo, content.unlockInfo);
            }

            @Override
            public void onFailure(int code, String msg) {
                binding.speechHintTv.setText(R.string.read_load_error);
            }
        });
    }

    private void onChapterLoaded(ChapterInfo chapter, String title, String text, DLChapterPayInfo payInfo,
                                 ChapterUnlockInfo unlockInfo) {
        boolean unlocked = ChapterUnlockManager.getInstance().isChapterUnlocked(bookId, chapter.getChapterID());
        if (TextUtils.isEmpty(text) && (payInfo != null || unlockInfo != null) && !unlocked) {
            SpeechService.send(this, SpeechService.ACTION_PAUSE, null);
            setPlaying(false);
            PayChapter payChapter = new PayChapter(bookId, chapter.getChapterID(),
                    TextUtils.isEmpty(title) ? chapter.getTitle() : title);
            payChapter.setPayInfo(payInfo);
            payChapter.unlockInfo = unlockInfo;
            payingView.bind(bookId, payChapter, chapters);
            return;
        }
        binding.speechReadTv.setText(text);
        binding.speechNestedScrollView.scrollTo(0, 0);
        Intent extras = new Intent();
        extras.putExtra(SpeechService.EXTRA_TEXT, text);
        extras.putExtra(SpeechService.EXTRA_BOOK_ID, bookId);
        extras.putExtra(SpeechService.EXTRA_CHAPTER_ID, chapter.getChapterID());
        SpeechService.send(this, SpeechService.ACTION_SPEAK, extras);
        setPlaying(true);
    }

    private void togglePlay() {
        SpeechService.send(this, playing ? SpeechService.ACTION_PAUSE : SpeechService.ACTION_RESUME, null);
        setPlaying(!playing);
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        binding.speechPlayImg.setSelected(playing);
        binding.speechChapterPlayingTv.setText(playing ? R.string.speech_playing : R.string.speech_paused);
        if (playing) {
            binding.speechPlayingAnimation.setVisibility(View.VISIBLE);
        } else {
            binding.speechPlayingAnimation.setVisibility(View.INVISIBLE);
        }
    }

    private void nextSpeed() {
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        Intent extras = new Intent();
        extras.putExtra(SpeechService.EXTRA_SPEED, SPEEDS[speedIndex]);
        SpeechService.send(this, SpeechService.ACTION_SPEED, extras);
        binding.speechSpeedTv.setText(SPEEDS[speedIndex] + "x");
    }

    /**
     * A reward or purchase unlocked count chapters from chapterId on.
     */
    public void saveSuperUnlockRange(int fromChapterId, int count, boolean superUnlock, boolean showTip) {
        ChapterUnlockManager.getInstance().unlockChapters(bookId, fromChapterId, count);
        if (showTip) {
            Toast.makeText(this, getString(R.string.speech_unlocked_chapters, count), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the unlock video the current chapter is fetched again and read aloud.
     */
    public void buyVideoCompleted() {
        runOnUiThread(() -> openChapter(position));
    }

    @Override
    public int getBuyBookId() {
        return bookId;
    }

    @Override
    public int getBuyChapterId() {
        return chapterId;
    }

    @Override
    public void onBuyResult(boolean success, String msg) {
        if (success) {
            openChapter(position);
        } else {
            Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.read_buy_failed) : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSentence(int index, int count) {
        binding.speechProgressBar.setProgress(index + 1, count);
        showResidueTime();
    }

    @Override
    public void onChapterFinished(int finishedBookId, int finishedChapterId) {
        if (finishedBookId == bookId && finishedChapterId == chapterId && position < chapters.size() - 1) {
            openChapter(position + 1);
        } else {
            setPlaying(false);
        }
    }

    @Override
    public int bookId() {
        return bookId;
    }

    @Override
    public int chapterId() {
        return chapterId;
    }

    /**
     * After the listen-time reward (posted by ListenPermissionRewardTask) reading aloud goes on.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechControlEvent(ReaderControl readerControl) {
        super.onSpeechControlEvent(readerControl);
        if ("rewardSuccess".equals(readerControl.getControlType()) && !playing) {
            togglePlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideFloatingView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            novel.core.app.service.data.UserSession.setFloatingBookId(bookId);
            novel.core.app.service.data.UserSession.setFloatingShown(true);
            EventBus.getDefault().post(new SpeechFloatingViewEvent(bookId, true, false));
        }
    }

    @Override
    public void onDestroy() {
        listenTimer.stop();
        SpeechService.setSpeechListener(null);
        super.onDestroy();
    }
}
