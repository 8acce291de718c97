// Stand-in for JD's splash callbacks.
package com.jd.ad.sdk.splash;

import android.view.View;

public interface JADSplashListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String message);

    void onRenderSuccess(View adView);

    void onRenderFailure(int code, String message);

    void onExposure();

    void onClick();

    void onClose();
}
