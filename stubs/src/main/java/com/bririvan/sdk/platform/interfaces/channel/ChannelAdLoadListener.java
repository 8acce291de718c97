// Stand-in for Domob's channel callbacks for template ads (splash, reward video).
package com.bririvan.sdk.platform.interfaces.channel;

import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

public interface ChannelAdLoadListener {
    void onLoadSuccess(DMTemplateAd ad);

    void onLoadFail(int code, String message);
}
