/*
 * Callback with two no-argument hooks, one for a state change and one for a state reset.
 */
package ad.fullscreen;

public interface AdStateCallback {

    void onStateChanged();

    void onStateReset();
}
