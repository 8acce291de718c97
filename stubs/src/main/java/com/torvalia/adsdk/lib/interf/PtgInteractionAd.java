// Stand-in for the Ptg SDK's interstitial.
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

public interface PtgInteractionAd extends PtgAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }
}
