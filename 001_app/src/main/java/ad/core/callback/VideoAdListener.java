/*
 * Adds a volume-change callback and a boolean getRequestId to every AdListener2 event.
 */
package ad.core.callback;

public interface VideoAdListener extends AdListener2 {
    void onVolumeChanged(float currentVolume);

    boolean getRequestId();

}
