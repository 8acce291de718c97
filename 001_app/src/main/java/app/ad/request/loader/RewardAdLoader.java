/*
 * A DelegatingAdLoader whose onAdShow override defers to super, so show calls reach the bound
 * loader or report the base failure codes.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.data.model.NativeAdLoadListener;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class RewardAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdShow(Context context, AdRequest adSlot, NativeAdLoadListener listener) {
        super.onAdShow(context, adSlot, listener);
    }
}
