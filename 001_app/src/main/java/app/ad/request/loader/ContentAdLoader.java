/*
 * Overrides onAdEvent only to call the inherited version, so ActivityAdSetter listeners see
 * exactly the behaviour of DelegatingAdLoader.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.activity.ActivityAdSetter;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class ContentAdLoader extends DelegatingAdLoader {

    @Override
    public void onAdEvent(Context context, AdRequest adSlot, ActivityAdSetter listener) {
        super.onAdEvent(context, adSlot, listener);
    }
}
