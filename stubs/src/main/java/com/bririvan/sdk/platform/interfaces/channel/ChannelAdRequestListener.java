// Stand-in for Domob's channel callbacks for native ads (banner, feed, interaction).
package com.bririvan.sdk.platform.interfaces.channel;

import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

public interface ChannelAdRequestListener {
    void onRequestSuccess(DMNativeAd ad);

    void onRequestFail(int code, String message);
}
