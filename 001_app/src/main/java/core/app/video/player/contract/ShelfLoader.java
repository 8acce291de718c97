package core.app.video.player.contract;

/**
 * A presenter that keeps the shelf and the last-watched shortcut of the dramas it plays.
 */
public interface ShelfLoader {
}
