/*
 * Contract for splash ads: requestAd loads with a render callback, show2 attaches a container and
 * listener, and startIntentAndFinish hands off to the next activity.
 */
package ad.data.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import ad.data.listener.view.AdItem;
import ad.splash.view.SplashRenderCallback;

public interface SplashAd2 extends AdItem {
    void requestAd(Context context, SplashRenderCallback callback);

    void show2(final ViewGroup container, SplashAdListener listener);

    void onRenderSuccess();

    /**
     * 启动 intent 然后 finish 当前 activity
     */
    void startIntentAndFinish(Intent intent, Activity activity);
}
