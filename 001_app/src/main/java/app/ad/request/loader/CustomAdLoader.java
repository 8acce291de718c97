/*
 * Extends DelegatingAdLoader and overrides onAdDownload with a plain super call; every method
 * still forwards to the loader set by setAdLoader.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class CustomAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdDownload(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdDownload(context, adSlot, listener);
    }
}
