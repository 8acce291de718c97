package lib.player.stat;

import com.zenvorio.player.core.PlayData;

/**
 * Keeps the record of each play as the engine reports its steps.
 */
public interface PlayTracker {
    void onPlay(PlayData data);

    void onPrepareStart(PlayData data);

    void onPrepared(PlayData data);

    void onPrepareError(PlayData data, String msg);

    void onPrepareCancel(PlayData data);

    void onStart(PlayData data);

    void onResume(PlayData data);

    void onPause(PlayData data);

    void onStop(PlayData data);

    void onComplete(PlayData data);

    void onLoop(PlayData data);

    void onProgress(PlayData data);

    void onSeekStart(PlayData data);

    void onSeekComplete(PlayData data);

    void onBufferStart(PlayData data);

    void onBufferEnd(PlayData data);

    void onError(PlayData data, String msg);
}
