/*
 * Integer player mode constants: default, video and audio, numbered 0 to 2.
 */
package ad.media.player;

/**
 * 播放器模式常量
 */
public interface PlayerModes {
    int MODE_DEFAULT = 0;

    int MODE_VIDEO = 1;

    int MODE_AUDIO = 2;
}
