package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.LocalApi;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.speech.SpeechService;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model.ReaderControl;
import novel.core.app.service.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class SpeechActivity2Test {

    private boolean bought;

    // Chapter 12 is paid until a request buys it (buy=1).
    private String answer(String path, String form) {
        if (path.endsWith("/downloadChapterList")) {
            return "{\"code\":0,\"data\":[{\"chapterID\":11,\"title\":\"One\"},{\"chapterID\":12,\"title\":\"Two\"}]}";
        }
        if (!path.endsWith("/downloadChapter")) {
            return null;
        }
        if (form.contains("chapterId=11")) {
            return "{\"code\":0,\"data\":{\"title\":\"One\",\"content\":\"第一句。第二句！\\n第三句\"}}";
        }
        bought |= form.contains("buy=1");
        return bought ? "{\"code\":0,\"data\":{\"title\":\"Two\",\"content\":\"下一章。\"}}"
                : "{\"code\":0,\"data\":{\"title\":\"Two\",\"payInfo\":{\"price\":10,\"balance\":50}}}";
    }

    private static SpeechActivity2 open(int chapterId) {
        return start(chapterId).get();
    }

    private static ActivityController<SpeechActivity2> start(int chapterId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SpeechActivity2.class);
        open.putExtra(SpeechActivity2.KEY_BOOK_ID, 7);
        open.putExtra(SpeechActivity2.KEY_CHAPTER_ID, chapterId);
        return Robolectric.buildActivity(SpeechActivity2.class, open).setup();
    }

    private static Intent awaitService(Application app, String action) throws InterruptedException {
        Intent[] started = new Intent[1];
        LocalApi.await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && action.equals(next.getAction())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    // As the reader's listen entry opens it: the chapter is fetched, read aloud a sentence at a time,
    // and at its end the next chapter follows.
    @Test
    public void readsTheChapterAloudSentenceBySentenceThenGoesOnToTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bought = true;
        try (LocalApi api = new LocalApi(this::answer)) {
            SpeechActivity2 screen = open(11);
            Intent speak = awaitService(app, SpeechService.ACTION_SPEAK);
            assertEquals(11, speak.getIntExtra(SpeechService.EXTRA_CHAPTER_ID, 0));
            ServiceController<SpeechService> service = Robolectric.buildService(SpeechService.class, speak).create();
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            service.startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(List.of("第一句。", "第二句！", "第三句"), shadowOf(tts).getSpokenTextList());

            Intent next = awaitService(app, SpeechService.ACTION_SPEAK);
            assertEquals(12, next.getIntExtra(SpeechService.EXTRA_CHAPTER_ID, 0));
            assertEquals("Two", ((TextView) screen.findViewById(R.id.speech_chapter_tv)).getText().toString());
            service.withIntent(next).startCommand(0, 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("下一章。", shadowOf(tts).getLastSpokenText());
        }
    }

    // A paid chapter stops the reading and puts the paywall up; buying it reads it aloud.
    @Test
    public void paidChapterPausesReadingUntilItIsBought() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalApi api = new LocalApi(this::answer)) {
            SpeechActivity2 screen = open(12);
            awaitService(app, SpeechService.ACTION_PAUSE);
            View buy = screen.findViewById(R.id.paying_button);
            assertTrue(buy.isShown());
            buy.performClick();
            Intent speak = awaitService(app, SpeechService.ACTION_SPEAK);
            assertEquals("下一章。", speak.getStringExtra(SpeechService.EXTRA_TEXT));
            assertTrue(api.requests.stream().anyMatch(r -> r.contains("chapterId=12") && r.contains("buy=1")));
            assertFalse(buy.isShown());
        }
    }

    // Left while reading aloud, the listening screen keeps its book for the float that the other
    // screens show; its close takes the float away.
    @Test
    public void leftWhileReadingTheListeningFloatShowsOnOtherScreensUntilClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bought = true;
        try (LocalApi api = new LocalApi(this::answer)) {
            ActivityController<SpeechActivity2> listening = start(11);
            awaitService(app, SpeechService.ACTION_SPEAK);
            listening.pause().stop();
            assertEquals(7, UserSession.getFloatingBookId());
            BaseActivity other = Robolectric.buildActivity(BaseActivity.class).setup().get();
            assertTrue(other.getFloatingView().isShown());
            assertEquals(7, other.getFloatingView().getBookId());

            listening.restart().start().resume();
            listening.get().findViewById(R.id.speech_close_img).performClick();
            assertFalse(UserSession.isFloatingShown());
            assertFalse(other.getFloatingView().isShown());
        }
    }

    // After the listen-time reward the listening screen reads aloud again.
    @Test
    public void listeningResumesAfterTheListenTimeReward() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bought = true;
        try (LocalApi api = new LocalApi(this::answer)) {
            SpeechActivity2 screen = open(11);
            awaitService(app, SpeechService.ACTION_SPEAK);
            screen.findViewById(R.id.speech_play_img).performClick();
            awaitService(app, SpeechService.ACTION_PAUSE);
            EventBus.getDefault().post(new ReaderControl("rewardSuccess", 0));
            awaitService(app, SpeechService.ACTION_RESUME);
        }
    }

    // A failed load is retried from the hint; a chapter with no text is passed over to the next.
    @Test
    public void failedLoadIsRetriedFromTheHintAndAnEmptyChapterIsPassedOver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean up = new AtomicBoolean();
        bought = true;
        try (LocalApi api = new LocalApi((path, form) -> !up.get() ? null
                : form.contains("chapterId=11") ? "{\"code\":0,\"data\":{\"title\":\"One\"}}" : answer(path, form))) {
            SpeechActivity2 screen = open(11);
            TextView hint = screen.findViewById(R.id.speech_hint_tv);
            LocalApi.await(() -> hint.getText().length() > 0);
            up.set(true);
            hint.performClick();
            Intent empty = awaitService(app, SpeechService.ACTION_SPEAK);
            assertEquals(11, empty.getIntExtra(SpeechService.EXTRA_CHAPTER_ID, 0));
            ServiceController<SpeechService> service = Robolectric.buildService(SpeechService.class, empty).create();
            service.startCommand(0, 1);
            Intent next = awaitService(app, SpeechService.ACTION_SPEAK);
            assertEquals(12, next.getIntExtra(SpeechService.EXTRA_CHAPTER_ID, 0));
        }
    }
}
