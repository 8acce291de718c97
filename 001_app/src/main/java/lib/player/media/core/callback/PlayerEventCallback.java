package lib.player.media.core.callback;

/**
 * Told of the playback events of a page's videos, by page, video and play task.
 */
public interface PlayerEventCallback {
    void onStart(String page, String videoID, String taskID);

    void onResume(String page, String videoID, String taskID);

    void onPause(String page, String videoID, String taskID);

    void onStop(String page, String videoID, String taskID);

    void onComplete(String page, String videoID, String taskID);

    void onLoop(String page, String videoID, String taskID, int loopCount);

    void onError(String page, String videoID, String taskID);

    void onBufferStart(String page, String videoID, String taskID);

    void onBufferEnd(String page, String videoID, String taskID);
}
