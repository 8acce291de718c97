/*
 * Extends DelegatingAdLoader; the onAdReport override is a plain super call, so full-screen
 * listeners see the shared forwarding and failure reporting.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.fullscreen2.FullScreenAdSetter;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class NativeAdLoader2 extends DelegatingAdLoader {
    @Override
    public void onAdReport(Context context, AdRequest adSlot, FullScreenAdSetter listener) {
        super.onAdReport(context, adSlot, listener);
    }
}
