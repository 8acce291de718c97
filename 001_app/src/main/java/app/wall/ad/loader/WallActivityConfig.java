/*
 * Holds a tag string constant for the wall activity.
 */
package app.wall.ad.loader;

public interface WallActivityConfig {
    String activityTag = "YYWallAct";
}
