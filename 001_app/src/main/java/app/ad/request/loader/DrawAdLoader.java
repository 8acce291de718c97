/*
 * Adds nothing to DelegatingAdLoader: onAdBidding is overridden but only calls super, so reward
 * listeners follow the shared forwarding path.
 */
package app.ad.request.loader;

import android.content.Context;

import ad.reward2.RewardListenerSetter;
import app.ad.request.AdRequest;
import app.ad.request.delegate.DelegatingAdLoader;

public class DrawAdLoader extends DelegatingAdLoader {
    @Override
    public void onAdBidding(Context context, AdRequest adSlot, RewardListenerSetter listener) {
        super.onAdBidding(context, adSlot, listener);
    }
}
