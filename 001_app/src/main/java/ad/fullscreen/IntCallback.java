/*
 * Single-method callback that hands one int result code to its receiver.
 */
package ad.fullscreen;

public interface IntCallback {

    void onResult(int code);
}
