/*
 * A DelegatingAdLoader whose onAdPlayback override only defers to the base class, so splash
 * listeners get the same forwarding and failure codes.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.splash.SplashBindable;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class CacheAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdPlayback(Context context, AdRequest adSlot, SplashBindable listener) {
        super.onAdPlayback(context, adSlot, listener);
    }
}
