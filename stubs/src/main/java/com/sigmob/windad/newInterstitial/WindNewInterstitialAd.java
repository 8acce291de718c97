// Stand-in for Sigmob's interstitial: loads a plain ad for the placement and shows it in the SDK's page.
package com.sigmob.windad.newInterstitial;

import com.sigmob.sdk.base.common.PortraitAdActivity;
import com.sigmob.sdk.base.common.PortraitTransparentAdActivity;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindBaseAd;

import java.util.HashMap;

public class WindNewInterstitialAd extends WindBaseAd {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded(String placementId) {
        if (listener != null) {
            listener.onInterstitialAdLoadSuccess(placementId);
        }
    }

    @Override
    protected void onLoadFailed(WindAdError error, String placementId) {
        if (listener != null) {
            listener.onInterstitialAdLoadError(error, placementId);
        }
    }

    public void show(HashMap<String, String> options) {
        final String id = request.getPlacementId();
        boolean opened = openPage(PortraitTransparentAdActivity.class, new PortraitAdActivity.Callback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onInterstitialAdShow(id);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onInterstitialAdClicked(id);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onInterstitialAdClosed(id);
                }
            }
        });
        if (!opened && listener != null) {
            listener.onInterstitialAdShowError(new WindAdError(WindAdError.ERROR_NOT_READY, "ad not ready"), id);
        }
    }
}
