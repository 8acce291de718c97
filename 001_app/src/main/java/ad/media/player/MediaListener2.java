/*
 * Callbacks a media view fires for playback events; BaseNativeAd forwards each one to the ad's
 * VideoPlayListener.
 */
package ad.media.player;

public interface MediaListener2 {

    void onStart();

    void onError(int errorType, String msg);

    void onPause(long mSecond);

    void onComplete();

    void onProgress(long second, int percent);

    void onFinish(long mSecond);

    void onAutoPlayChanged(boolean isAuto);

    void onResume(long mSecond);
}
