/*
 * Error codes that WallAdRequester passes to WallLoadListener.onError, each paired with the
 * message beside it.
 */
package app.wall.ad;

public interface WallErrorCodes {
    int ERROR_CONFIG_REDIRECT = 1000;
    String MSG_CONFIG_REDIRECT = "config redirect manager";
    int ERROR_INVALID_POOL = 1001;
    String MSG_INVALID_POOL = "invalid pool";
    int ERROR_LOW_CAP = 1002;
    String MSG_LOW_CAP = "not reach low cap";
    int ERROR_POOL_EMPTY = 1003;
    String MSG_POOL_EMPTY = "pool ad size zero";
}
