// Stand-in for Tanx's rendered reward ad: shown in the SDK's page.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;

import com.alimm.tanx.core.ad.ad.base.ITanxAd;
import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;

import java.util.Map;

public interface ITanxRewardExpressAd extends ITanxAd {
    void showAd(Activity activity, VideoParam param);

    void setOnRewardAdListener(OnRewardAdListener listener);

    interface OnRewardAdListener {
        void onAdShow(ITanxRewardVideoAd ad);

        void onAdClicked(TanxAdView view, ITanxRewardVideoAd ad);

        void onVideoComplete();

        void onRewardArrived(boolean valid, int amount, Map<String, Object> extra);

        void onSkippedVideo();

        void onAdClose();

        void onError(TanxError error);

        void onVideoError(TanxPlayerError error);
    }
}
