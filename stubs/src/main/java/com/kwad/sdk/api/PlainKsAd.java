// Stand-in for the Kuaishou ad SDK: base of the plain ads the stand-in serves, with the bid price and loss report.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import stubs.common.PlainViews;

abstract class PlainKsAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final KsScene scene;
    final String title;
    int bidEcpm;
    int exposureFailedStatus;
    AdExposureFailedReason exposureFailedReason;

    PlainKsAd(KsScene scene, int index) {
        this.scene = scene;
        this.title = "Ad " + scene.getPosId() + " #" + (index + 1);
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        exposureFailedStatus = status;
        exposureFailedReason = reason;
    }

    static void whenShown(View view, Runnable onShown) {
        PlainViews.postWhenAttached(view, onShown);
    }
}
