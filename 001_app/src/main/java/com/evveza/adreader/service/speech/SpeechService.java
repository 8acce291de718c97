package com.evveza.adreader.service.speech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.baidu.tts.client.SpeechSynthesizer;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.util.manager.SpeechStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a chapter aloud sentence by sentence with the platform's text-to-speech engine. Started
 * with ACTION_SPEAK (the chapter text), then driven by ACTION_PAUSE, ACTION_RESUME, ACTION_SPEED
 * and ACTION_STOP. Progress goes to the listener set with setSpeechListener.
 */
public class SpeechService extends Service {
    private static final String TAG = "SpeechService";

    public static final String ACTION_SPEAK = "speech.speak";
    public static final String ACTION_PAUSE = "speech.pause";
    public static final String ACTION_RESUME = "speech.resume";
    public static final String ACTION_STOP = "speech.stop";
    public static final String ACTION_SPEED = "speech.speed";
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_CHAPTER_ID = "chapterId";
    public static final String EXTRA_SPEED = "speed";

    /**
     * Set when the user paused reading aloud, so other screens do not resume it on their own.
     */
    public static boolean isClickPauseButton;

    public interface SpeechListener {
        void onSentence(int index, int count);

        void onChapterFinished(int bookId, int chapterId);
    }

    private static SpeechListener speechListener;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<String> sentences = new ArrayList<>();
    private TextToSpeech tts;
    private boolean ttsReady;
    private boolean paused;
    private int sentenceIndex;
    private int bookId;
    private int chapterId;
    private float speed = 1f;

    public static void setSpeechListener(SpeechListener listener) {
        speechListener = listener;
    }

    public static void send(Context context, String action, Intent extras) {
        Intent intent = new Intent(context, SpeechService.class);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, status -> {
            ttsReady = status == TextToSpeech.SUCCESS;
            if (ttsReady) {
                tts.setLanguage(Locale.CHINESE);
                tts.setSpeechRate(speed);
                if (!paused && !sentences.isEmpty()) {
                    speakCurrent();
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                mainHandler.post(() -> onSentenceDone(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                mainHandler.post(() -> onSentenceDone(utteranceId));
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_SPEAK.equals(action)) {
            bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
            chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, 0);
            split(intent.getStringExtra(EXTRA_TEXT));
            sentenceIndex = 0;
            setPaused(false);
            if (sentences.isEmpty()) {
                // Nothing to read aloud: the chapter is done at once, so the next one follows.
                mainHandler.post(this::finishChapter);
            }
            speakCurrent();
        } else if (ACTION_PAUSE.equals(action)) {
            isClickPauseButton = true;
            setPaused(true);
            tts.stop();
        } else if (ACTION_RESUME.equals(action)) {
            isClickPauseButton = false;
            setPaused(false);
            speakCurrent();
        } else if (ACTION_SPEED.equals(action)) {
            speed = intent.getFloatExtra(EXTRA_SPEED, 1f);
            tts.setSpeechRate(speed);
            if (!paused) {
                tts.stop();
                speakCurrent();
            }
        } else if (ACTION_STOP.equals(action)) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            SpeechSynthesizer.getInstance().pause();
        } else {
            SpeechSynthesizer.getInstance().resume();
        }
        EvveZaApplication.playState = paused ? "iflyPause" : "iflyPlaying";
        SpeechStateManager.getInstance().setSpeaking(!sentences.isEmpty());
        SpeechStateManager.getInstance().setPausedByUser(paused);
    }

    private void split(String text) {
        sentences.clear();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sentence.append(c);
            if ("。！？!?；;\n".indexOf(c) >= 0) {
                addSentence(sentence);
            }
        }
        addSentence(sentence);
    }

    private void addSentence(StringBuilder sentence) {
        String s = sentence.toString().trim();
        if (!s.isEmpty()) {
            sentences.add(s);
        }
        sentence.setLength(0);
    }

    private void speakCurrent() {
        if (!ttsReady || paused || sentenceIndex >= sentences.size()) {
            return;
        }
        tts.speak(sentences.get(sentenceIndex), TextToSpeech.QUEUE_FLUSH, null, String.valueOf(sentenceIndex));
        if (speechListener != null) {
            speechListener.onSentence(sentenceIndex, sentences.size());
        }
    }

    private void onSentenceDone(String utteranceId) {
        if (paused || !String.valueOf(sentenceIndex).equals(utteranceId)) {
            return;
        }
        sentenceIndex++;
        if (sentenceIndex < sentences.size()) {
            speakCurrent();
            return;
        }
        finishChapter();
    }

    private void finishChapter() {
        SpeechStateManager.getInstance().setSpeaking(false);
        if (speechListener != null) {
            speechListener.onChapterFinished(bookId, chapterId);
        }
    }

    @Override
    public void onDestroy() {
        tts.stop();
        tts.shutdown();
        EvveZaApplication.playState = "";
        SpeechStateManager.getInstance().setSpeaking(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
