/*
 * Abstract base for native ads that also implement ActivityAware. It passes the ad and its request
 * up to NativeAdObject and leaves onActivityAttached as an empty hook.
 */
package ad.activity;

import android.app.Activity;
import android.view.View;

import ad.data.model.NativeAdObject;
import app.ad.request.AdRequest;

public abstract class ActivityAdBase<T, V extends View> extends NativeAdObject<T, V> implements ActivityAware {


    public ActivityAdBase(T nativeAd, AdRequest adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void onActivityAttached(Activity activity) {

    }

}
