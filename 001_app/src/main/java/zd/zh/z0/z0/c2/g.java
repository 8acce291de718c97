package zd.zh.z0.z0.c2;

/**
 * A playable media source of the video cache, as the cache tasks hand it to the player.
 */
public interface g {
}
