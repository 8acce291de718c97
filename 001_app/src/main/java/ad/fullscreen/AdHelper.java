/*
 * dispatch takes a state callback, but its body is empty, so it calls neither callback method.
 */
package ad.fullscreen;

public final class AdHelper {
    public static void dispatch(AdStateCallback callback) {
    }
}
