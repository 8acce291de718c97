/*
 * Static hook that receives a media listener, an error code and a message from player error
 * callbacks.
 */
package ad.media.player;

public final class MediaErrors {

    public static void reportError(MediaListener2 mediaListener, int code, String message) {
    }
}
