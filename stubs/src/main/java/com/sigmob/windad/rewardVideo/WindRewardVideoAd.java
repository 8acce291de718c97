// Stand-in for Sigmob's reward video: loads a plain ad for the placement; leaving its page rewards and closes.
package com.sigmob.windad.rewardVideo;

import com.sigmob.sdk.base.common.PortraitAdActivity;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindBaseAd;

import java.util.HashMap;

public class WindRewardVideoAd extends WindBaseAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(String placementId) {
        if (listener != null) {
            listener.onRewardAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onLoadFailed(WindAdError error, String placementId) {
        if (listener != null) {
            listener.onRewardAdLoadError(error, placementId);
        }
    }

    public void show(HashMap<String, String> options) {
        final String id = request.getPlacementId();
        boolean opened = openPage(PortraitAdActivity.class, new PortraitAdActivity.Callback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onRewardAdPlayStart(id);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onRewardAdClicked(id);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onRewardAdPlayEnd(id);
                    listener.onRewardAdRewarded(new WindRewardInfo(id, true), id);
                    listener.onRewardAdClosed(id);
                }
            }
        });
        if (!opened && listener != null) {
            listener.onRewardAdPlayError(new WindAdError(WindAdError.ERROR_NOT_READY, "ad not ready"), id);
        }
    }
}
