// Stand-in for the Yd SDK's splash display callbacks.
package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClick(String url);

    void onAdClose();

    void onAdFailed(YdError error);
}
