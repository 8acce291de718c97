/*
 * Reports listening time at a fixed interval while speech playback is active. start() queues a
 * delayed message on a Handler tied to the thread that created the timer. Each message may send
 * one report and then queues the next, so the chain runs until stop() clears it. The optional
 * BookChapterProvider supplies the book and chapter IDs sent with each report.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.ui.read.readPage.listen.ListenTimeReporter;
import com.evveza.adreader.util.manager.SpeechStateManager;

public class ListenTimer {
    private int intervalSeconds;

    private BookChapterProvider listener;

    private Context context;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Reports only while the play state is iflyPlaying and the speech state
                    // manager allows it; otherwise the tick sends nothing but the loop continues.
                    if (EvveZaApplication.playState.equals("iflyPlaying") &&
                            SpeechStateManager.getInstance().shouldReportListenTime()) {
                        // Without a provider, the report goes out with book and chapter IDs of 0.
                        int bookId = 0;
                        int chapterId = 0;
                        if (listener != null) {
                            bookId = listener.bookId();
                            chapterId = listener.chapterId();
                        }
                        ListenTimeReporter.getInstance().reportListenTime(intervalSeconds, bookId, chapterId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rescheduled outside the try, so a failed report does not end the loop; each
                // report claims intervalSeconds, which is 2 by default.
                handler.sendEmptyMessageDelayed(1, intervalSeconds * 1000L);
            }
        }
    };

    public ListenTimer(Context context) {
        this.context = context;
        intervalSeconds = 2;
    }

    public void setListener(BookChapterProvider listener) {
        this.listener = listener;
    }

    public boolean start() {
        if (intervalSeconds <= 0) {
            return false;
        }
        // Calling start twice queues two chains, each reporting every interval, until stop clears
        // both.
        handler.sendEmptyMessageDelayed(1, intervalSeconds * 1000);

        return true;
    }

    public void stop() {
        // A null token removes every pending message, which ends the chain.
        handler.removeCallbacksAndMessages(null);
    }

    public interface BookChapterProvider {
        int bookId();

        int chapterId();
    }
}
