// Stand-in for the fl.saas SDK's interstitial adapter: the activity check its predicates call.
package com.fl.saas.base.adapter;

import android.app.Activity;

import com.fl.saas.base.adapter.base.BaseAdAdapter;

public class AdViewInterstitialAdapter extends BaseAdAdapter {
    /** An interstitial may be shown over an activity that is neither finishing nor destroyed. */
    public static boolean _lambda$showInterstitialAd$0(Activity activity) {
        return _lambda$getActivityValid$0(activity);
    }
}
