// Stand-in for the Yd SDK's reward video callbacks.
package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdShow();

    void onAdClick(String url);

    void onVideoCompleted();

    void onVideoReward(double amount);

    void onSkipVideo();

    void onAdClose();

    void onAdFailed(YdError error);
}
