/*
 * Player state integers: error is -1, and idle through released run 0 to 7.
 */
package ad.media.player;

/**
 * 播放器状态常量
 */
public interface PlayerStates {
    int STATE_ERROR = -1;

    int STATE_IDLE = 0;

    int STATE_PREPARING = 1;

    int STATE_PREPARED = 2;

    int STATE_PLAYING = 3;

    int STATE_PAUSED = 4;

    int STATE_BUFFERING = 5;

    int STATE_COMPLETED = 6;

    int STATE_RELEASED = 7;
}
