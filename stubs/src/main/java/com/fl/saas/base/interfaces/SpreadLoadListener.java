// Stand-in for the Yd SDK's splash load callback and the loaded splash.
package com.fl.saas.base.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

public interface SpreadLoadListener {
    void onADLoaded(SpreadAd ad);

    interface SpreadAd {
        int getEcpm();

        void show(ViewGroup container);

        void show(Activity activity, ViewGroup container);
    }
}
