package lib.player.stat;

import android.os.SystemClock;

import com.zenvorio.common.Util;
import com.zenvorio.player.core.PlayData;

import lib.base.log.PlayerLog;
import shared.video.ui.report.ReportManager;

/**
 * Times each play (prepare time, time played over starts and resumes) and, when a play stops,
 * completes or fails, hands its record to the report queue.
 */
public class PlayTrackerImpl implements PlayTracker {
    private static final String TAG = "PlayTracker";

    private void log(String event, PlayData data) {
        PlayerLog.info(TAG, event + " " + data.videoID + " " + data.taskID);
    }

    private void startClock(PlayData data) {
        data.playStartTime = SystemClock.uptimeMillis();
    }

    private void stopClock(PlayData data) {
        if (data.playStartTime > 0) {
            data.playedTime += SystemClock.uptimeMillis() - data.playStartTime;
            data.playStartTime = 0;
        }
    }

    private void report(String event, PlayData data) {
        stopClock(data);
        log(event, data);
        ReportManager.getInstance(Util.getAppContext()).add(event, data);
    }

    @Override
    public void onPlay(PlayData data) {
        log("play", data);
    }

    @Override
    public void onPrepareStart(PlayData data) {
        data.prepareTime = SystemClock.uptimeMillis();
        log("prepare", data);
    }

    @Override
    public void onPrepared(PlayData data) {
        data.preparedTime = SystemClock.uptimeMillis();
        log("prepared in " + (data.preparedTime - data.prepareTime) + "ms", data);
    }

    @Override
    public void onPrepareError(PlayData data, String msg) {
        report("prepare_error", data);
    }

    @Override
    public void onPrepareCancel(PlayData data) {
        log("prepare_cancel", data);
    }

    @Override
    public void onStart(PlayData data) {
        startClock(data);
        log("start", data);
    }

    @Override
    public void onResume(PlayData data) {
        startClock(data);
        log("resume", data);
    }

    @Override
    public void onPause(PlayData data) {
        stopClock(data);
        log("pause", data);
    }

    @Override
    public void onStop(PlayData data) {
        report("stop", data);
    }

    @Override
    public void onComplete(PlayData data) {
        report("complete", data);
    }

    @Override
    public void onLoop(PlayData data) {
        log("loop " + data.rn, data);
    }

    @Override
    public void onProgress(PlayData data) {
    }

    @Override
    public void onSeekStart(PlayData data) {
        log("seek", data);
    }

    @Override
    public void onSeekComplete(PlayData data) {
        log("seek_complete " + data.pos, data);
    }

    @Override
    public void onBufferStart(PlayData data) {
        log("buffer", data);
    }

    @Override
    public void onBufferEnd(PlayData data) {
        log("buffer_end", data);
    }

    @Override
    public void onError(PlayData data, String msg) {
        report("error", data);
    }
}
