/*
 * Overrides onAdClose2 only to call the inherited forwarding, so close events reach the bound
 * loader or fail with the base class codes.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class FullScreenAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdClose2(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdClose2(context, adSlot, listener);
    }
}
